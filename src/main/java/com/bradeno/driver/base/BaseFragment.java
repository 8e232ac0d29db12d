/*
 * Base for the app's fragments. Registered cycle listeners are told when the fragment is
 * destroyed, and toasts and finish go through the host activity.
 */
package com.bradeno.driver.base;

import android.app.Fragment;
import android.widget.Toast;

import com.selsaza.core.imp.OnCycleListenerImp;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    private final List<OnCycleListenerImp> cycleListeners = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop runs over a copy, so a listener may add listeners while it is being told.
        for (OnCycleListenerImp listener : new ArrayList<>(cycleListeners)) {
            listener.onDestroy();
        }
    }

    public void _addOnCycleListener(OnCycleListenerImp listener) {
        cycleListeners.add(listener);
    }

    public void _showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the screen that holds this fragment.
     */
    public void finish() {
        // getActivity is null while the fragment is detached, so call this only while it is
        // attached.
        getActivity().finish();
    }
}
