/*
 * Wraps one injected SharedPreferences instance in typed getters and setters keyed by string. Each
 * setter opens its own editor and commits with apply, which writes to disk in the background; each
 * getter falls back to a fixed default when the key is absent.
 */
package com.obrinex.catface.data;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferenceHelper {
   private final SharedPreferences preferences;

   @Inject
   public PreferenceHelper(SharedPreferences preferences) {
      this.preferences = preferences;
   }

   public void setString(String key, String value) {
      preferences.edit().putString(key, value).apply();
   }

   /**
    * A missing key reads as an empty string, so it can't be told apart from a stored empty value;
    * the int, boolean and long getters likewise return 0 or false.
    */
   public String getString(String key) {
      return preferences.getString(key, "");
   }

   public void putInt(String key, int value) {
      preferences.edit().putInt(key, value).apply();
   }

   public int getInt(String key) {
      return preferences.getInt(key, 0);
   }

   public void putBoolean(String key, boolean value) {
      preferences.edit().putBoolean(key, value).apply();
   }

   public boolean getBoolean(String key) {
      return preferences.getBoolean(key, false);
   }

   public void putLong(String key, long value) {
      preferences.edit().putLong(key, value).apply();
   }

   public long getLong(String key) {
      return preferences.getLong(key, 0);
   }
}
