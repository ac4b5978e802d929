// Stand-in part of XXPermissions: a view-less fragment that runs the system permission request.
package com.hjq.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionFragment extends Fragment {

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean requested;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null) {
            // Re-created by the system after the request's owner is gone: nothing to answer.
            remove();
            return;
        }
        if (!requested) {
            requested = true;
            launcher.launch(permissions.toArray(new String[0]));
        }
    }

    private void onResult(Map<String, Boolean> result) {
        FragmentActivity activity = getActivity();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!XXPermissions.isGranted(requireContext(), permission)) denied.add(permission);
        }
        remove();
        XXPermissions.deliver(activity, permissions, denied, callback);
    }

    private void remove() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
