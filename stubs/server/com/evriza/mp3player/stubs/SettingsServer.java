// Stand-in for the settings server, which is not to be had here: a small HTTP server on this
// machine's loopback that answers GET /otherapps with the other-apps list it is given as a JSON
// file ({"otherapps":[{"app":{...}}]}), encrypted as the app expects (EncryptUtility: AES/CBC,
// Base64 text), and with 404 while it has no file.
// Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test
//   -Dexec.mainClass=com.evriza.mp3player.stubs.SettingsServer -Dexec.args="apps.json 8080"
package com.evriza.mp3player.stubs;

import com.evriza.mp3player.utility.EncryptUtility;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SettingsServer {
	private final HttpServer server;
	private volatile File file;
	public final AtomicInteger requests = new AtomicInteger();

	// port 0: any free port
	public SettingsServer(File file, int port) throws IOException {
		this.file = file;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/otherapps", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				requests.incrementAndGet();
				File answer = SettingsServer.this.file;
				byte[] body = new byte[0];
				int status = 404;
				if (answer != null && answer.isFile()) {
					body = encrypt(new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
					status = 200;
				}
				exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
				OutputStream output = exchange.getResponseBody();
				output.write(body);
				output.close();
			}
		});
		server.start();
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/otherapps";
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void stop() {
		server.stop(0);
	}

	public static String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance(EncryptUtility.TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EncryptUtility.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(EncryptUtility.IV.getBytes(StandardCharsets.UTF_8)));
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		SettingsServer settingsServer = new SettingsServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at " + settingsServer.url());
	}
}
