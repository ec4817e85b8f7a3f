/*
 * Sends one request through a shared OkHttp client on OkHttp's threads, parses the response there
 * through the subclass, and posts the result or the failure to the main looper. A connection
 * failure arrives as a NoConnectionException with no response; a bad status or body arrives as the
 * subclass's HttpParseException together with the response.
 */
package bsas.gob.arg.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP request sent with OkHttp off the main thread; the parsed result or the failure reaches its
 * listeners on the main thread.
 */
public abstract class AmalgamaHttpRequest<E> {

	/**
	 * One client serves all requests, so they share its connection pool and threads.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();

	private Context context;
	private HttpRequestSuccessListener<E> successListener;
	private HttpRequestFailureListener<E> failureListener;

	public AmalgamaHttpRequest(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	protected abstract String getRequestUrl();

	protected abstract String getHttpMethod();

	/**
	 * Runs on the background thread, so it may read the response body.
	 */
	protected abstract E parseResponse(Response response) throws HttpParseException;

	public void setSuccessListener(HttpRequestSuccessListener<E> listener) {
		this.successListener = listener;
	}

	public void setFailureListener(HttpRequestFailureListener<E> listener) {
		this.failureListener = listener;
	}

	/**
	 * The listeners are read when the main-thread post runs, not at this point.
	 */
	public void execute() {
		// The body is null, so getHttpMethod must return a method that OkHttp allows without a
		// body, such as GET.
		Request request = new Request.Builder().url(getRequestUrl()).method(getHttpMethod(), null)
				.build();
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				notifyFailure(null, new NoConnectionException(e.getMessage()));
			}

			@Override
			public void onResponse(Call call, Response response) {
				// The response is closed when parsing ends, whether or not it succeeded, so the
				// failure listener receives it already closed.
				try (response) {
					final E result = parseResponse(response);
					runOnMainThread(() -> {
						if (successListener != null) {
							successListener.onHttpRequestSuccess(AmalgamaHttpRequest.this, result);
						}
					});
				} catch (HttpParseException e) {
					notifyFailure(response, e);
				}
			}
		});
	}

	private void notifyFailure(final Response response, final Exception exception) {
		runOnMainThread(() -> {
			if (failureListener != null) {
				failureListener.onHttpRequestFailure(this, response, exception);
			}
		});
	}

	private static void runOnMainThread(Runnable runnable) {
		// A new Handler on the main looper for each call, so posting works from OkHttp's threads.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * The request itself is passed back, so one listener can tell apart several requests.
	 */
	public interface HttpRequestSuccessListener<E> {
		void onHttpRequestSuccess(AmalgamaHttpRequest<E> request, E result);
	}

	public interface HttpRequestFailureListener<E> {
		void onHttpRequestFailure(AmalgamaHttpRequest<E> request, Response httpResponse,
				Exception exception);
	}
}
