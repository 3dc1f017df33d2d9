/*
 * Empty package-private class used as the dialog manager's base.
 */
package com.garretra.allsale.widget.dialog;

class PSBaseManage {
}
