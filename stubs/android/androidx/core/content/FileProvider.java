/*
 * getUriForFile reads only external-path entries, whereas AndroidX also maps files-path,
 * cache-path and its other roots. The provider methods return null or 0, while AndroidX answers
 * query and getType for shared files and throws UnsupportedOperationException from insert and
 * update.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for AndroidX Core's FileProvider (not served by the registries here). getUriForFile maps
 * a file under one of the external-path roots that the provider's FILE_PROVIDER_PATHS meta-data
 * lists to content://authority/name/relative-path. The provider itself serves nothing.
 */
public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String filepath = file.getCanonicalPath();
            ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
            XmlResourceParser paths = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
            while (paths.next() != XmlResourceParser.END_DOCUMENT) {
                if (paths.getEventType() == XmlResourceParser.START_TAG && "external-path".equals(paths.getName())) {
                    String root = new File(Environment.getExternalStorageDirectory(), paths.getAttributeValue(null, "path")).getCanonicalPath();
                    if (filepath.startsWith(root + "/")) {
                        return new Uri.Builder().scheme("content").authority(authority)
                                .appendPath(paths.getAttributeValue(null, "name"))
                                .appendEncodedPath(Uri.encode(filepath.substring(root.length() + 1), "/")).build();
                    }
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to read the paths of " + authority, e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
