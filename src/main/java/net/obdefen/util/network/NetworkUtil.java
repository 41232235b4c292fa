package net.obdefen.util.network;

import java.io.IOException;
import java.util.List;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

/**
 * HTTP calls to the app server.
 */
public class NetworkUtil {

	/**
	 * GETs url followed by the form-encoded params and returns the body. Throws when the server
	 * can't be reached or answers other than 2xx.
	 */
	public String doGetHttp(String url, List<NameValuePair> params) throws IOException {
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			HttpResponse response = client.execute(new HttpGet(url + URLEncodedUtils.format(params, "UTF-8")));
			int status = response.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + ": " + body);
			}
			return body;
		} finally {
			client.close();
		}
	}
}
