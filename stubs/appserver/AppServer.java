/*
 * Stub: replaces the app server that userPushRegist.htm runs on, which can't be had here. Not
 * compiled into the app. It records each registration (appName, regId), prints it and answers 200,
 * or 400 when regId or appName is missing or empty.
 * By hand: java stubs/appserver/AppServer.java 443 stubs/appserver/app-server.p12 changeit
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

	/** Each registration as {appName, regId}, in the order received. */
	public final List<String[]> registrations = new CopyOnWriteArrayList<>();
	private final HttpsServer server;

	public AppServer(int port, String keyFile, String password) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyFile)) {
			keyStore.load(in, password.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/mapp/userPushRegist.htm", this::register);
		server.start();
	}

	private void register(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String appName = query.getOrDefault("appName", "");
		String regId = query.getOrDefault("regId", "");
		int status = 400;
		String answer = "regId and appName are required";
		if (!appName.isEmpty() && !regId.isEmpty()) {
			registrations.add(new String[] { appName, regId });
			System.out.println("registered appName=" + appName + " regId=" + regId);
			status = 200;
			answer = "OK";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new AppServer(Integer.parseInt(args[0]), args[1], args[2]);
	}
}
