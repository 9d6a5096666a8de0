package alvevan.smscodereader;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f12005f;

        private string() {}
    }
}
