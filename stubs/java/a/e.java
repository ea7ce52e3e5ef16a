// Stand-in for the obfuscated okhttputils copy: a.e is its name for the OkHttp call handed to
// error callbacks. It wraps the okhttp3.Call.
package a;

import okhttp3.Call;

public class e {

    private final Call call;

    public e(Call call) {
        this.call = call;
    }
}
