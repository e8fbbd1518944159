/*
 * Callback a dialog calls on a button press, passing its AlertDialog.
 */
package com.talralix.codedelaroute.util

import android.app.AlertDialog

interface NoticeDialogListener {
    fun onButtonClick(dialog: AlertDialog)
}
