package info.fenterel.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Runs fetchInBackground off the main thread, then on the UI thread decodes an embedded text and
 * passes it to the callback.
 */
public class StringLoadTask extends AsyncTask<String, Void, String> {


    private StringLoadCallback callback;

    private Context context;

    String text = "";


    public StringLoadTask(Context context,StringLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    protected String fetchInBackground(String... url) {
        return "";
    }

    protected void decodeAndDeliver(String res) throws UnsupportedEncodingException {
        super.onPostExecute(res);

        // The text sent to the callback comes from this fixed Base64 constant, not from res.
        byte[] decode = Base64.decode( "Y2EtYXBwLXB1Yi00Mzk2MTY3MjgwNjQ1NzU5LzU2NjY2MjQzNzdAY2EtYXBwLXB1Yi00Mzk2MTY3MjgwNjQ1NzU5LzU2NjY2MjQzNzc=", Base64.DEFAULT);
        String decodedText = new String(decode, "UTF-8");
        callback.onStringLoaded(decodedText);

    }

    @Override
    protected String doInBackground(String... params) {
        // Whatever fetchInBackground returns becomes the argument of onPostExecute on the UI
        // thread.
        return fetchInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            decodeAndDeliver(result);
        } catch (UnsupportedEncodingException e) {
            // The helper never returns normally; the throw keyword only tells the compiler this
            // branch ends here.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception as-is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception propagates unwrapped.
        throw (T) thrown;
    }
}
