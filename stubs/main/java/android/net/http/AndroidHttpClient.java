package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Replacement for Android's AndroidHttpClient, which Android 15 no longer has: sends a request through
 * HttpURLConnection and answers with httpcore's response types.
 */
public final class AndroidHttpClient {
	private final String userAgent;

	private AndroidHttpClient(String userAgent) {
		this.userAgent = userAgent;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
		connection.setRequestMethod(request.getMethod());
		connection.setRequestProperty("User-Agent", userAgent);
		int status = connection.getResponseCode();
		BasicHttpResponse response = new BasicHttpResponse(
				new BasicStatusLine(HttpVersion.HTTP_1_1, status, connection.getResponseMessage()));
		InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		if (body != null) {
			BasicHttpEntity entity = new BasicHttpEntity();
			entity.setContent(body);
			entity.setContentLength(connection.getContentLengthLong());
			response.setEntity(entity);
		}
		return response;
	}

	/** Each request has its own connection, so there is nothing left to close. */
	public void close() {
	}
}
