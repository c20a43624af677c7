/*
 * Each public entry point goes through pick or openCamera, which build an intent and launch it
 * through a headless ResultFragment. The fragment's callback turns the result into a list of Uris
 * for process. On a new thread, process names each image, copies it into the cache folder
 * "picture" and compresses it. The finished list goes back through a main-thread Handler, and the
 * listener is only called when the list is non-empty and the activity is not finishing.
 */
package com.vallatix.thirdsdk.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择与拍照
 *
 * Picks images through Android's own picker (ACTION_GET_CONTENT) or shoots one with the camera
 * (ACTION_IMAGE_CAPTURE), copies each into the app's cache (realPath), makes a compressed JPEG of it
 * (compressPath; avatars are cropped to a centred square) and hands them back as LocalMedia on the
 * main thread. A cancelled pick or shot reports nothing.
 */
public class PictureUtils {
    private static final String TAG = "PictureUtils";
    /**
     * Limit for the longest side of an ordinary picture in compress.
     */
    private static final int MAX_SIDE = 1920;
    /**
     * Edge of the square that compress makes for an avatar.
     */
    private static final int AVATAR_SIDE = 512;

    public interface OnPictureSelectorResultListener {
        void onResult(ArrayList<LocalMedia> result);
    }

    /** 选择图片，最多 maxNum 张 */
    public static void selectPicture(Activity activity, int maxNum, OnPictureSelectorResultListener listener) {
        pick(activity, maxNum, false, listener);
    }

    /**
     * 选择图片，最多 maxNum 张。The system picker can't preselect, so selectList only stands for what
     * the caller already holds.
     */
    public static void createImageMax(Activity activity, int maxNum, ArrayList<LocalMedia> selectList,
                                      OnPictureSelectorResultListener listener) {
        // selectList is not used, so the limit is maxNum itself and is not reduced by what the
        // caller already holds.
        pick(activity, maxNum, false, listener);
    }

    /** 选择一张图片作为头像 */
    public static void createAvatar(Activity activity, ArrayList<LocalMedia> selectList,
                                    OnPictureSelectorResultListener listener) {
        // Avatar mode forces a single pick and a square crop in compress.
        pick(activity, 1, true, listener);
    }

    /** 拍照，isAvatar 为 true 时裁成方形头像 */
    public static void openCamera(Activity activity, boolean isAvatar, OnPictureSelectorResultListener listener) {
        // The same folder that process writes into. The camera writes the shot here directly, so
        // it becomes the realPath without a copy.
        File dir = new File(activity.getCacheDir(), "picture");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "no picture folder");
            return;
        }
        File photo = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // getUriForFile needs a FileProvider with this authority whose paths cover the picture
        // cache folder; otherwise it throws.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ResultFragment.start(activity, intent, (resultCode, data) -> {
            // A cancelled shot, or a camera that left the file missing or empty, reports nothing.
            if (resultCode != Activity.RESULT_OK || !photo.exists() || photo.length() == 0) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            // A file Uri, so process takes its no-copy branch.
            uris.add(Uri.fromFile(photo));
            process(activity, uris, isAvatar, listener);
        });
    }

    private static void pick(Activity activity, int maxNum, boolean avatar, OnPictureSelectorResultListener listener) {
        // A zero or negative limit starts nothing.
        if (maxNum <= 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1);
        ResultFragment.start(activity, intent, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // Several picks arrive as ClipData, and the loop keeps the first maxNum of them. For
            // example, 5 items with maxNum 3 keep items 0 to 2. A single pick may arrive only
            // through getData.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxNum; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (!uris.isEmpty()) {
                process(activity, uris, avatar, listener);
            }
        });
    }

    private static void process(Activity activity, List<Uri> uris, boolean avatar,
                                OnPictureSelectorResultListener listener) {
        // The application context serves the worker thread for files and the resolver. The
        // activity is only checked when posting the result back.
        Context context = activity.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<LocalMedia> result = new ArrayList<>();
            File dir = new File(context.getCacheDir(), "picture");
            dir.mkdirs();
            // A single stamp plus the index i keeps names unique within a batch; for example, item
            // 2 compresses to compress_<stamp>_2.jpg.
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                try {
                    String name = displayName(context, uri);
                    File real = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                            : copy(context.getContentResolver(), uri, new File(dir, "pick_" + stamp + "_" + i + "_" + name));
                    File compressed = new File(dir, "compress_" + stamp + "_" + i + ".jpg");
                    LocalMedia media = new LocalMedia();
                    media.setFileName(name);
                    media.setRealPath(real.getAbsolutePath());
                    // If compress fails, for example because the file is not a decodable image,
                    // compressPath falls back to the original.
                    media.setCompressPath(compress(real, compressed, avatar) ? compressed.getAbsolutePath()
                            : real.getAbsolutePath());
                    result.add(media);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "could not read " + uri + ": " + e.getMessage());
                }
            }
            main.post(() -> {
                if (!result.isEmpty() && !activity.isFinishing()) {
                    listener.onResult(result);
                }
            });
        }, "PictureUtils").start();
    }

    /**
     * Takes the provider's DISPLAY_NAME for content Uris, then the last path segment, then
     * image.jpg. Slashes become underscores so the result is one file-name part.
     */
    private static String displayName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0)) {
                    return c.getString(0).replace('/', '_');
                }
            } catch (RuntimeException ignored) {
                // the provider does not tell the name
            }
        }
        String last = uri.getLastPathSegment();
        return last == null || last.isEmpty() ? "image.jpg" : last.replace('/', '_');
    }

    private static File copy(ContentResolver resolver, Uri uri, File target) throws IOException {
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("no stream");
            }
            byte[] buf = new byte[8192];
            int n;
            // Streams in 8 KB chunks, so the image is never held whole in memory.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return target;
    }

    /** Writes a JPEG no larger than MAX_SIDE (or a centred AVATAR_SIDE square); false when not an image. */
    private static boolean compress(File source, File target, boolean avatar) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        int limit = avatar ? AVATAR_SIDE : MAX_SIDE;
        int shortest = Math.min(bounds.outWidth, bounds.outHeight);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        // The largest power of two that keeps the side that counts at or above the limit. A
        // 4000x3000 photo gives 2, because 4000/2 = 2000 is at least 1920 and 4000/4 = 1000 is
        // not. As an avatar it uses the shortest side: 3000/4 = 750 is at least 512 and 3000/8 =
        // 375 is not, so it gives 4.
        int sample = 1;
        while ((avatar ? shortest : longest) / (sample * 2) >= limit) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) {
            return false;
        }
        if (avatar) {
            // Centred crop: a 1000x750 decode gives side 750 and an x offset of 125, and the
            // square is then scaled to 512x512.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            if (side > AVATAR_SIDE) {
                square = Bitmap.createScaledBitmap(square, AVATAR_SIDE, AVATAR_SIDE, true);
            }
            bitmap = square;
        } else if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            // For example, a 2000x1500 decode gives scale 0.96, so it becomes 1920x1440. Math.max
            // keeps every side at least 1 px.
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    interface ActivityResult {
        void onResult(int resultCode, Intent data);
    }

    /** Headless fragment that starts the picker or camera and receives its result. */
    @SuppressWarnings("deprecation")
    public static final class ResultFragment extends android.app.Fragment {
        /**
         * The request code that onActivityResult matches.
         */
        private static final int REQUEST = 0x7C1;
        private Intent intent;
        private ActivityResult callback;

        static void start(Activity activity, Intent intent, ActivityResult callback) {
            ResultFragment f = new ResultFragment();
            f.intent = intent;
            f.callback = callback;
            // The nanoTime tag lets several requests coexist. commitAllowingStateLoss adds the
            // fragment even after the activity's state is saved.
            activity.getFragmentManager().beginTransaction().add(f, "PictureUtils" + System.nanoTime())
                    .commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system recreates comes back without the plain intent and
            // callback fields, so it removes itself.
            if (callback == null) {
                remove();
                return;
            }
            try {
                startActivityForResult(intent, REQUEST);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no app handles " + intent.getAction());
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST || callback == null) {
                return;
            }
            ActivityResult c = callback;
            // Cleared before the call, so a repeated delivery is ignored.
            callback = null;
            remove();
            c.onResult(resultCode, data);
        }

        private void remove() {
            // getFragmentManager is null once the fragment is detached, and then there is nothing
            // to remove.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
