// Stand-in for the obfuscated okhttputils copy: b_2 is its string callback,
// a(e, Exception, int) for errors and a(String, int) for the response text.
package com.d.a.a.b;

import a.e;

public abstract class b_2 {

    public abstract void a(e call, Exception ex, int id);

    public abstract void a(String response, int id);
}
