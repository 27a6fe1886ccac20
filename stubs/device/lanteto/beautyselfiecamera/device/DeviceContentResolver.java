// The device's stand-in (Robolectric shadow, set in robolectric.properties for every run): the
// device's media store. Robolectric has none, so a query of it answers with no rows (nothing is
// indexed here) instead of a null cursor.
package lanteto.beautyselfiecamera.device;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class DeviceContentResolver extends ShadowContentResolver {

    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor == null && MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            return new MatrixCursor(projection);
        }
        return cursor;
    }
}
