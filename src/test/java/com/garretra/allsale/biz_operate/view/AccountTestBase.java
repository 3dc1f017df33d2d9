/*
 * Base class for the account screens' tests. It adds fixed seed credentials to AppTestBase, along
 * with helpers that act through the screen as a user would or read the backend's store. The
 * helpers type into and click fields, read sent SMS codes and user records, insert a fresh
 * supplier, and take a screen started for a result.
 */
package com.garretra.allsale.biz_operate.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garretra.backend.BackendServer;
import com.garretra.bidding.AppTestBase;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

import org.robolectric.shadows.ShadowActivity;

/** Seeded accounts, form input and SMS codes for the account screens' tests. */
public abstract class AccountTestBase extends AppTestBase {
    public static final String SUPPLIER = "13800000001";
    public static final String DRIVER = "13900000001";
    public static final String PASSWORD = "123456";

    /** Types into a form field, as the user does. */
    protected void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        // PasswordEditText gets its own branch; any other view must be an EditText or the cast
        // throws ClassCastException.
        if (field instanceof PasswordEditText) {
            ((PasswordEditText) field).setText(text);
        } else {
            ((EditText) field).setText(text);
        }
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the caller can assert right
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the server's SMS gateway sent to a phone. */
    protected String smsCode(String phone) {
        return server.store().first("smsCodes", r -> phone.equals(r.getString("phone"))).getString("code");
    }

    protected JSONObject user(String phone) {
        return server.store().first("users", u -> phone.equals(u.getString("phone")));
    }

    /** A supplier that has registered and not yet given a real name. */
    protected JSONObject newSupplier(String phone) {
        return server.store().insert("users", BackendServer.record("phone", phone, "password", PASSWORD, "roleId", 1, "state", 0));
    }

    /** The screen an activity started for a result (taken off the list of all started screens too). */
    protected ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The same start also sits in the application's list; it is consumed here so that a later
        // getNextStartedActivity does not return it.
        shadowOf(app()).getNextStartedActivity();
        return started;
    }

    /** Waits for the next screen the app starts and returns the intent that starts it. */
}
