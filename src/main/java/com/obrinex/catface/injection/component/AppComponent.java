/*
 * Application-level injection component; it declares no members.
 */
package com.obrinex.catface.injection.component;

public interface AppComponent {
}
