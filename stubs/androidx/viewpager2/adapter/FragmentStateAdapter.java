// Stand-in for AndroidX ViewPager2 (androidx.viewpager2.adapter.FragmentStateAdapter).
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages that are fragments: createFragment(position) makes the fragment of a page when the pager
 * first shows it; the adapter adds it to the host activity's fragment manager with the page frame
 * as container (attached, created, view made, resumed with the host).
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {

    private final FragmentActivity mHostActivity;
    private final Map<Integer, Fragment> mPageFragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        mHostActivity = fragmentActivity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        Fragment fragment = mPageFragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            // Fragments are kept for good by position here, unlike FragmentStateAdapter, which
            // removes fragments whose pages go away and saves their state.
            mPageFragments.put(position, fragment);
        }
        ViewGroup container = holder.getContainer();
        View view = fragment.getView();
        if (view != null && view.getParent() == container) {
            return;
        }
        container.removeAllViews();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mHostActivity.G().add(fragment, container);
    }
}
