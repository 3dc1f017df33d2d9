/*
 * Pager adapter that returns fragments from a list supplied by the caller and builds an
 * icon-and-label tab view for each position. getItem returns the stored instance at that position,
 * and getCount is the list size. createTabView only knows positions 0 to 3, so the list and the
 * tabs must stay in step.
 */
package jcjk.bidding.biz_homepage.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.allsale.view.ViewHolder;

import java.util.List;

public class HomePageAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragmentList;
    private Activity activity;

    public HomePageAdapter(Activity activity, FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);

        this.activity = activity;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    public View createTabView(int position) {
        // Inflated with a null parent, so the caller attaches the view to its tab.
        View view = View.inflate(activity, R.layout.B, null);

        ViewHolder holder = new ViewHolder(view);

        ImageView ivView = holder.findView(R.id.B);
        TextView tvView = holder.findView(R.id.y0);

        String text = "";
        int iconId = 0;
        // Positions beyond 3 match no case and keep empty text and icon id 0.
        switch (position) {
            case 0:
                text = activity.getString(R.string.S);
                iconId = R.drawable.h;
                break;
            case 1:
                text = activity.getString(R.string.J);
                iconId = R.drawable.e;
                break;
            case 2:
                text = activity.getString(R.string.N);
                iconId = R.drawable.i;
                break;
            case 3:
                text = activity.getString(R.string.B);
                iconId = R.drawable.g;
                break;
        }
        ivView.setImageResource(iconId);
        tvView.setText(text);
        return view;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
