// Stand-in for the SMS code reader library (not served by any registry): an SMS_RECEIVED receiver
// (declared in the app's manifest) that hands the text of a message from the bound sender to the
// last bound listener.
package alvevan.smscodereader.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import alvevan.smscodereader.interfaces.OTPListener;

public class OtpReader extends BroadcastReceiver {
    private static OTPListener otpListener;
    private static String boundSender;

    public static void bind(OTPListener listener, String sender) {
        otpListener = listener;
        boundSender = sender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (otpListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        StringBuilder text = new StringBuilder();
        String sender = null;
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message == null) continue;
            sender = message.getDisplayOriginatingAddress();
            text.append(message.getDisplayMessageBody());
        }
        if (sender != null && sender.equals(boundSender)) {
            otpListener.otpReceived(text.toString());
        }
    }
}
