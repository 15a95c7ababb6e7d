/*
 * Part of the stand-in server (see StubServer): Qiniu's form upload. The app's real Qiniu client
 * reaches this server through http.proxyHost/http.proxyPort and posts (token, key, file) to "/";
 * a token issued through CmasAccountService.qiniuToken for that key stores the file, makes it the
 * account's avatar and serves it under /qiniu/{key}.
 */
package mobi.zendetro.cmas.stub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class QiniuUploadStub {

	static class Upload {
		final AccountServiceStub.Account account;
		final String key, headUrl;

		Upload(AccountServiceStub.Account account, String key, String headUrl) {
			this.account = account;
			this.key = key;
			this.headUrl = headUrl;
		}
	}

	/** token → the upload it allows */
	private final Map<String, Upload> tokens = new ConcurrentHashMap<String, Upload>();
	/** key → stored file */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

	/** An upload token in Qiniu's form (access key, signature, base64 put policy) for one key. */
	String issue(AccountServiceStub.Account account, String key, String headUrl) {
		String policy = "{\"scope\":\"avatar:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
		String token = "stub-ak:" + UUID.randomUUID() + ":"
				+ Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
		tokens.put(token, new Upload(account, key, headUrl));
		return token;
	}

	@PostMapping("/")
	public ResponseEntity<Map<String, Object>> upload(HttpServletRequest request, HttpServletResponse response) throws Exception {
		response.setHeader("X-Reqid", UUID.randomUUID().toString());
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		Upload upload = tokens.get(String.valueOf(request.getParameter("token")));
		Part file = request.getPart("file");
		if (upload == null || file == null || !upload.key.equals(request.getParameter("key"))) {
			answer.put("error", upload == null ? "bad token" : "bad key or file");
			return ResponseEntity.status(upload == null ? 401 : 400).body(answer);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = file.getInputStream()) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
		}
		files.put(upload.key, bytes.toByteArray());
		upload.account.avatarUrl = upload.headUrl;
		tokens.remove(request.getParameter("token"));
		answer.put("key", upload.key);
		answer.put("hash", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes.toByteArray()))));
		return ResponseEntity.ok(answer);
	}

	@GetMapping("/qiniu/{key:.+}")
	public void file(@PathVariable("key") String key, HttpServletResponse response) throws Exception {
		byte[] file = files.get(key);
		if (file == null) {
			response.sendError(404);
		} else {
			response.setContentType("image/" + key.substring(key.lastIndexOf('.') + 1));
			response.getOutputStream().write(file);
		}
	}
}
