package com.garretra.allsale.util;

import android.content.Context;

/**
 * Adds queried contacts to contactNames. Set context before running.
 */
class ContactUtil$1 implements Runnable {
    Context context;

    @Override
    public void run() {
        ContactUtil.contactNames.putAll(ContactUtil.queryContacts(context));
    }
}
