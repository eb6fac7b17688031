// Stand-in for AndroidX ViewPager2 (androidx.viewpager2.adapter.FragmentViewHolder).
package androidx.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A page of a FragmentStateAdapter: an empty frame that the page's fragment view goes into. */
public final class FragmentViewHolder extends RecyclerView.ViewHolder {

    private FragmentViewHolder(FrameLayout container) {
        super(container);
    }

    static FragmentViewHolder create(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // No view id is given to the frame here, unlike ViewPager2's holder, which generates one.
        container.setSaveEnabled(false);
        return new FragmentViewHolder(container);
    }

    public FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }
}
