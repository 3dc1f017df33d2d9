/*
 * Reads phone contacts into a number-to-name map and supports a dialog for picking a phone number.
 * queryContacts runs the query; ContactQueryTask runs it and merges the result into the shared
 * static contactNames map; PhoneNumClickListener passes the tapped entry to a
 * ChangePhoneNumListener and closes the dialog.
 */
package com.garretra.allsale.util;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ContactUtil {

    /**
     * Filled by ContactQueryTask with number-to-name pairs. It must be assigned a map before that
     * runnable runs.
     */
    static Map<String, String> contactNames;

    /**
     * 修改手机号监听器
     */
    public interface ChangePhoneNumListener {
        /**
         * 当点击弹窗后回调
         *
         * @param phoneNum 用户选中的手机号
         */
        void onPhoneNumChanged(String phoneNum);
    }

    /**
     * Synchronized on the class, so concurrent queries run one at a time.
     */
    static synchronized Map<String, String> queryContacts(Context context) {
        // The TreeMap keeps numbers sorted; a number listed under two contacts keeps the name read
        // last, and a null number or name becomes "".
        Map<String, String> phoneNumberMap = new TreeMap<>();
        Cursor cursor = null;
        // Any exception, such as a SecurityException when contacts permission is missing, is
        // swallowed, and the rows read so far are returned.
        try {
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null);


            while (cursor != null && cursor.moveToNext()) {
                long contactId = cursor.getLong(0);
                String phoneNumber = cursor.getString(1);
                String phoneName = cursor.getString(2);
                phoneNumber = phoneNumber == null ? "" : phoneNumber;
                phoneName = phoneName == null ? "" : phoneName;
                phoneNumberMap.put(phoneNumber, phoneName);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumberMap;
    }

    static class ContactQueryTask implements Runnable {
        Context context;

        @Override
        public void run() {
            // Merges into contactNames, so entries from earlier runs remain; the context field
            // must be set before run is called.
            ContactUtil.contactNames.putAll(ContactUtil.queryContacts(context));
        }
    }

    static class PhoneNumClickListener implements AdapterView.OnItemClickListener {
        ContactUtil.ChangePhoneNumListener listener;
        ArrayList items;
        AlertDialog dialog;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                // Each item is cast to String, so items must hold Strings at the clicked
                // positions; the dialog is dismissed whether or not a listener is set, so dialog
                // must be non-null.
                listener.onPhoneNumChanged((String) items.get(position));
            }
            dialog.dismiss();
        }
    }
}
