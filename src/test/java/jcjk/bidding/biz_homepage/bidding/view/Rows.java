package jcjk.bidding.biz_homepage.bidding.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Reading the lists of the bidding screens in tests. */
final class Rows {
    private Rows() {
    }

    /** The fragment of that class that the activity holds, or null. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The rows of a list: the view itself when a RecyclerView, else the first one inside it. */
    static RecyclerView rows(View list) {
        if (list instanceof RecyclerView) {
            return (RecyclerView) list;
        }
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no rows in " + list);
    }

    /** The text of view id in each row. */
    static List<String> texts(View list, int id) {
        RecyclerView rows = rows(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
