/*
 * Static helpers that read screens in tests. They find a fragment anywhere in an activity's
 * fragment tree and reach the RecyclerView of a list. They also walk a view tree depth-first to
 * collect views by id, their texts, or the first visible view with a given text. Each walk visits
 * a parent before its children, in child order, so results follow the order in which views are
 * laid out.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Reading the lists of the home and my screens in tests. */
public final class Rows {
    private Rows() {
    }

    /** The fragment of that class that the activity holds (or a fragment of it holds), or null. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first in the manager's order, and the first match wins. Only added fragments
     * are searched into, because a fragment that is not attached cannot give a child manager.
     */
    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            F found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows of a list: the view itself when a RecyclerView, else the first one inside it. */
    public static RecyclerView rows(View list) {
        if (list instanceof RecyclerView) {
            return (RecyclerView) list;
        }
        // Only direct children are searched. A view that is neither a RecyclerView nor a ViewGroup
        // fails this cast.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no rows in " + list);
    }

    /** The views of that id under root (root too), in the order they are laid out. */
    public static List<View> find(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The view shown under root (root too) with this text, or null. */
    public static View shown(View root, String text) {
        // A view that is GONE or INVISIBLE hides its whole subtree, even children that are visible
        // themselves.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not just a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of each view of that id under root, e.g. of one view in each row of a list. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : find(root, id)) {
            // Every view found must be a TextView, or the cast fails the test.
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
