/*
 * Shows the wallet as two pages of pay lists in a pager, each a PayListFragment for one settlement
 * type. initData builds the two fragments, initView finds the tabs, indicators and pager, and
 * setupPager attaches an adapter over the fragment list. Tab clicks swap which tab is enabled,
 * which indicator is visible and which page is shown; the back control finishes the screen. No
 * presenter is created.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.view.ViewPagerFixed;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/jcjk/bidding/biz_homepage/my/view/MyWalletActivity")
public class MyWalletActivity extends AsCommonActivity implements View.OnClickListener {

    private ViewHolder holder;

    private ViewPagerFixed pager;
    private List<Fragment> fragments;
    private TextView firstTab;
    private TextView secondTab;

    private void initData() {
        fragments = new ArrayList<>();
        // Page 0 lists type 0, which PayDetailActivity titles as pending; page 1 lists type 2,
        // which it treats as settled.
        fragments.add(PayListFragment.newInstance(0));
        fragments.add(PayListFragment.newInstance(2));
    }

    private void initView() {
        removeTipsLayout();
        holder = new ViewHolder(getRootLayout(), this);

        //绑定按钮
        holder.getClickableView(R.id.A);
        // R.id.A, R.id.L and R.id.S are the back control and the two tab ids handled in onClick.
        holder.getClickableView(R.id.L);
        holder.getClickableView(R.id.S);

        firstTab = holder.findView(R.id.t0);
        secondTab = holder.findView(R.id.V0);

        pager = holder.findView(R.id.a1);
    }

    private void setupPager() {
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances from fragments rather than creating new ones per
                // position.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 2, which matches the two fragments initData adds; position 0 or 1
                // always has an entry.
                return 2;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.A) {
            finish();
        } else if (id == R.id.L) {
            firstTab.setEnabled(true);
            secondTab.setEnabled(false);
            holder.setVisibility(R.id.c1, View.INVISIBLE);
            holder.setVisibility(R.id.v, View.VISIBLE);

            pager.setCurrentItem(1);
        } else if (id == R.id.S) {
            firstTab.setEnabled(false);
            secondTab.setEnabled(true);
            holder.setVisibility(R.id.c1, View.VISIBLE);
            holder.setVisibility(R.id.v, View.INVISIBLE);
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData fills fragments and initView finds the pager; both must run before
        // setupPager.
        setContentView(R.layout.f);
        initData();
        initView();
        setupPager();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter, so nothing here may call getPresenter.
        return null;
    }
}
