// Stand-in for the SMS code reader library (not served by any registry): receives the text of an SMS.
package alvevan.smscodereader.interfaces;

public interface OTPListener {
    void otpReceived(String messageText);
}
