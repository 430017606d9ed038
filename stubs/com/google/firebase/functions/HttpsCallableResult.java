// Stand-in for Firebase Cloud Functions (firebase-functions, not served by the registry): a callable
// is called the way the SDK calls it over HTTP, at the base URL given by the system property
// functions.url (the callable URL is that base, "/", the callable name). There is no default host:
// without the property the call fails.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    /** The callable's result: a Map, List, String, Number, Boolean or null. */
    public Object getData() {
        return data;
    }
}
