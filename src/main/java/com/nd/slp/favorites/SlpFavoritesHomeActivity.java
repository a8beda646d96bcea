/*
 * Runs the "my favorites" screen. A dropdown under the title bar lists six favorite categories,
 * and picking one swaps the single fragment shown in the container. onCreateImpl fills the view
 * model's category labels and opens the first screen. onMenuExpand shows the popup, which is bound
 * to the same view model, and onMenuItemClick sends the chosen index to changeFragmentView. That
 * method sets currentItem and the title, then has showFragment replace every attached fragment.
 * The label order and the switch cases share the indices 0 to 5.
 */
package com.nd.slp.favorites;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.slp.favorites.base.FavBaseDatabindingActivity;
import com.nd.slp.favorites.fragment.FAQFavoriteFragment;
import com.nd.slp.favorites.fragment.ResourceFavoriteFragment;
import com.nd.slp.favorites.fragment.SlpDoubleTeacherFavoritesFragment;
import com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment;
import com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment;
import com.nd.slp.favorites.fragment.SlpReportFavoritesFragment;
import com.nd.slp.favorites.vm.FavoritesHomeViewModel;

/**
 * @description 个人中心--我的收藏-Activity
 * <p/>
 */
public class SlpFavoritesHomeActivity extends FavBaseDatabindingActivity<FavoritesHomeViewModel> {

    /**
     * Static, so changeFragmentView calls from every instance of this activity lock on one shared
     * monitor.
     */
    private static final Object sLock = new Object();
    /**
     * Intent extra key read in onCreateImpl; only the value "FAQ" changes which category opens
     * first.
     */
    public static String FAVORITES_TYPE = "favorites_type";
    private PopupWindow mMenuPopuWindow;
    public String mType;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

        mType = getIntent().getStringExtra(FAVORITES_TYPE);
        mTitleBar.setTitleDrawableRight(getResources(), R.drawable.slp_favorite_ic_arrow_down);

        // Cleared first so a repeated onCreateImpl does not append a second set of labels; the add
        // order must match the case numbers in changeFragmentView.
        mViewModel.favoriteTypes.clear();
        mViewModel.favoriteTypes.add(getString(R.string.slp_favorites_teacher));
        mViewModel.favoriteTypes.add(getString(R.string.slp_favorites_resource));
        mViewModel.favoriteTypes.add(getString(R.string.slp_favorites_mark));
        mViewModel.favoriteTypes.add(getString(R.string.slp_favorites_qom_test));
        mViewModel.favoriteTypes.add(getString(R.string.slp_favorites_physical_healths));
        mViewModel.favoriteTypes.add(getString(R.string.slp_favorites_faq_center));

        // Starts at the view model's stored index. For example, an extra of "FAQ" overrides it to
        // 5, which shows FAQFavoriteFragment and uses the sixth label as the title.
        int pos = mViewModel.currentItem.get();

        if ("FAQ".equals(mType)) {
            pos = 5;
        }
        changeFragmentView(pos);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_favorite_activity_slp_favorites_home;
    }

    @Override
    public void onClickTitleText(View titleTextView) {
        onMenuExpand(titleTextView);
    }

    public void onMenuExpand(View view) {

        // The popup is built once and reused on later taps; its binding shares mViewModel, so its
        // labels and expand state follow the activity's.
        if (mMenuPopuWindow == null) {

            final LayoutInflater inflater = LayoutInflater.from(this);
            final View popupRoot = inflater.inflate(R.layout.slp_favorite_popuwin_slp_favorites_type, null, false);

            final ViewDataBinding binding = DataBindingUtil.bind(popupRoot);
            binding.setVariable(BR.viewModel, mViewModel);

            mMenuPopuWindow = new PopupWindow(binding.getRoot(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // A non-null background plus outside-touchable lets a tap outside the popup dismiss
            // it, which runs the listener below to reset the arrow and isMenuExpand.
            mMenuPopuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMenuPopuWindow.setFocusable(true);
            mMenuPopuWindow.setOutsideTouchable(true);
            mMenuPopuWindow.setOnDismissListener(() -> {
                mViewModel.isMenuExpand.set(false);
                mTitleBar.setTitleDrawableRight(getResources(), R.drawable.slp_favorite_ic_arrow_down);
            });
        }

        mTitleBar.setTitleDrawableRight(getResources(), R.drawable.slp_favorite_ic_arrow_up);

        // Shifts the popup up by 8 dp so it overlaps the title bar. At density 3.0 this is -24 px,
        // and the int cast truncates, so density 1.5 gives -12.
        int offset = (int) (getResources().getDisplayMetrics().density * -8f);
        mMenuPopuWindow.showAsDropDown(view, 0, offset);

        mViewModel.isMenuExpand.set(true);


    }

    public void onMenuItemClick(int index) {

        // Negative indexes are ignored; any other value must be below the size of favoriteTypes,
        // since changeFragmentView reads the label before choosing a fragment.
        if (index > -1) {

            changeFragmentView(index);

            if (mMenuPopuWindow != null) {
                mMenuPopuWindow.dismiss();
            }
        }
    }

    @Override
    protected FavoritesHomeViewModel createViewModel() {
        return new FavoritesHomeViewModel();
    }


    private void changeFragmentView(int index) {
        synchronized (sLock) {
            mViewModel.currentItem.set(index);
            setCommonTitle(mViewModel.favoriteTypes.get(index));


            // A new fragment is built on every switch, even to the current index; an index with no
            // case leaves it null and no transaction runs.
            BaseBindingFragment toggleFragment = null;

            switch (index) {
                case 0:
                    toggleFragment = new SlpDoubleTeacherFavoritesFragment();
                    break;
                case 1:
                    toggleFragment = new ResourceFavoriteFragment();
                    break;
                case 2:
                    toggleFragment = SlpReportFavoritesFragment.newInstance();
                    break;
                case 3:
                    toggleFragment = SlpFavQualityEvaReportFragment.newInstance();
                    break;
                case 4:
                    toggleFragment = SlpFavPhysicalHealthsFragment.newInstance();
                    break;
                case 5:
                    toggleFragment = new FAQFavoriteFragment();
                    break;
                default:
                    break;
            }

            if (toggleFragment != null) {

                showFragment(toggleFragment);
            }
        }
    }

    private void showFragment(Fragment disFragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every fragment the manager holds is removed, not only the one in the container, so only
        // disFragment remains afterward.
        if (fragmentManager.getFragments() != null) {

            for (Fragment fg : fragmentManager.getFragments()) {

                if (fg != null) {

                    ft.remove(fg);
                }
            }
        }
        ft.add(R.id.fragment_container, disFragment);

        // Lets the commit run after state has been saved instead of throwing, but the change can
        // be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }
}
