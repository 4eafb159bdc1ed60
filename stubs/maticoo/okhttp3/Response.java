// Stand-in for the okhttp copy inside the Maticoo ad SDK (not served): only the members the app calls.
package maticoo.okhttp3;

public class Response {
}
