// Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve.
// Replaces com.hjq.permissions.XXPermissions: asks for permissions through Android's runtime
// permission request (from a headless fragment that receives the result), opens the system settings
// for the all-files permission, and reports granted and denied permissions to the callback through
// the interceptor. Names that a given Android version handles otherwise are mapped: notifications
// below API 33 follow the app's notification switch, media images below API 33 are the storage read
// permission, storage writing needs no permission from API 30. The all-files access is read from its
// app op as Android reads it (Environment.isExternalStorageManager() looks the app up by uid, which the
// host does not answer).
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private static final IPermissionInterceptor DEFAULT_INTERCEPTOR = new IPermissionInterceptor() {
    };

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = DEFAULT_INTERCEPTOR;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor == null ? DEFAULT_INTERCEPTOR : interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        final Activity activity = findActivity(context);
        final List<String> asked = new ArrayList<>(permissions);
        final IPermissionInterceptor it = interceptor;
        boolean allGranted = true;
        for (String p : asked) {
            allGranted &= isGranted(context, p);
        }
        if (allGranted || activity == null || activity.isFinishing()) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : asked) {
                (isGranted(context, p) ? granted : denied).add(p);
            }
            it.finishPermissionRequest(activity, asked, granted, denied, false, callback);
            return;
        }
        it.launchPermissionRequest(activity, asked, () -> RequestFragment.launch(activity, asked,
                (granted, denied, never) -> it.finishPermissionRequest(activity, asked, granted, denied, never, callback)));
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.POST_NOTIFICATIONS:
                if (sdk < 33) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
                break;
            case Permission.READ_MEDIA_IMAGES:
                if (sdk < 33) {
                    return checked(context, Permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case Permission.WRITE_EXTERNAL_STORAGE:
                if (sdk >= 30) {
                    return true;
                }
                break;
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (sdk >= 30) {
                    return isExternalStorageManager(context);
                }
                return checked(context, Permission.WRITE_EXTERNAL_STORAGE);
            default:
                break;
        }
        return checked(context, permission);
    }

    /** The all-files access app op, which the settings page switches; by default the permission decides. */
    private static boolean isExternalStorageManager(Context context) {
        int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName());
        return mode == AppOpsManager.MODE_DEFAULT ? checked(context, Permission.MANAGE_EXTERNAL_STORAGE)
                : mode == AppOpsManager.MODE_ALLOWED;
    }

    private static boolean checked(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The runtime permission the system is asked for, or null where there is none to ask. */
    static String runtimeName(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.POST_NOTIFICATIONS:
                return sdk >= 33 ? permission : null;
            case Permission.READ_MEDIA_IMAGES:
                return sdk >= 33 ? permission : Permission.READ_EXTERNAL_STORAGE;
            case Permission.WRITE_EXTERNAL_STORAGE:
                return sdk >= 30 ? null : permission;
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return sdk >= 30 ? null : Permission.WRITE_EXTERNAL_STORAGE;
            default:
                return permission;
        }
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startSettings(context, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(Activity activity, String[] permissions) {
        startSettings(activity, Arrays.asList(permissions));
    }

    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        if (permissions.size() == 1 && Permission.POST_NOTIFICATIONS.equals(permissions.get(0))) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        if (Build.VERSION.SDK_INT >= 30 && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }

    private static void startSettings(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions);
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            if (findActivity(context) == null) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(details);
        }
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    interface Result {
        void done(List<String> granted, List<String> denied, boolean doNotAskAgain);
    }

    /** Headless fragment that makes the system request and receives its result. */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends android.app.Fragment {
        private static final int CODE_RUNTIME = 0x5A1;
        private static final int CODE_SETTINGS = 0x5A2;
        private List<String> permissions = Collections.emptyList();
        private Result result;

        static void launch(Activity activity, List<String> permissions, Result result) {
            RequestFragment f = new RequestFragment();
            f.permissions = permissions;
            f.result = result;
            activity.getFragmentManager().beginTransaction().add(f, "XXPermissions" + System.nanoTime())
                    .commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (result == null) {
                // Re-created by the system without a request behind it.
                remove();
                return;
            }
            if (Build.VERSION.SDK_INT >= 30 && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isExternalStorageManager(getActivity())) {
                try {
                    startActivityForResult(settingsIntent(getActivity(), Collections.singletonList(
                            Permission.MANAGE_EXTERNAL_STORAGE)), CODE_SETTINGS);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // fall through to the runtime permissions
                }
            }
            askRuntime();
        }

        private void askRuntime() {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                String name = runtimeName(p);
                if (name != null && !isGranted(getActivity(), p) && !ask.contains(name)) {
                    ask.add(name);
                }
            }
            if (ask.isEmpty()) {
                finish();
            } else {
                requestPermissions(ask.toArray(new String[0]), CODE_RUNTIME);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == CODE_SETTINGS) {
                askRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode == CODE_RUNTIME) {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (isGranted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    String name = runtimeName(p);
                    if (name == null || !activity.shouldShowRequestPermissionRationale(name)) {
                        never = true;
                    }
                }
            }
            Result r = result;
            result = null;
            remove();
            r.done(granted, denied, never);
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
