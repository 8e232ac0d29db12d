package com.bradeno.driver.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over fragments that share one container: every fragment is added at once, and a tap on a
 * tab's view shows its fragment and hides the others.
 */
public class FragmentTabs {

    private final Activity activity;
    private final int containerId;
    private final List<View> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentTabs(Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public FragmentTabs add(int tabId, Fragment fragment) {
        final int index = tabs.size();
        View tab = activity.findViewById(tabId);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        tabs.add(tab);
        fragments.add(fragment);
        // A recreated activity gets back the old fragment without its settings, so it makes way
        // at once, before it makes its view and starts loading
        String tag = String.valueOf(tabId);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        Fragment restored = activity.getFragmentManager().findFragmentByTag(tag);
        if (restored != null) transaction.remove(restored);
        transaction.add(containerId, fragment, tag).commit();
        activity.getFragmentManager().executePendingTransactions();
        return this;
    }

    public void select(int index) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
