/*
 * Validates the feedback text when submit is clicked. Empty or whitespace-only input shows a
 * prompt toast. Otherwise dialog 0 is shown and a FeedbackSubmitTask sends the message on a new
 * thread.
 */
package com.garvidor.didi.psnger.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.garvidor.didi.psnger.R;

final class FeedbackClickListener
  implements View.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackClickListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (TextUtils.isEmpty(this.activity.messageEdit.getText()))
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.input_feedback), Toast.LENGTH_LONG).show();
      return;
    }
    // Catches input made only of spaces, such as "   ", which passes the first check.
    if (TextUtils.isEmpty(this.activity.messageEdit.getText().toString().trim()))
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.input_feedback), Toast.LENGTH_LONG).show();
      return;
    }
    this.activity.showDialog(0);
    // The byte argument only selects the package-visible constructor, and its value is ignored.
    new Thread(new FeedbackSubmitTask(this.activity, (byte)0)).start();
  }
}
