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
import mobi.zendetro.cmas.stub.AccountServiceStub;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class QiniuUploadStub {
    private final Map<String, Upload> tokens = new ConcurrentHashMap<String, Upload>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

    String issue(AccountServiceStub.Account account, String key, String headUrl) {
        String policy = "{\"scope\":\"avatar:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000L + 3600L) + "}";
        String token = "stub-ak:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        this.tokens.put(token, new Upload(account, key, headUrl));
        return token;
    }

    @PostMapping(value={"/"})
    public ResponseEntity<Map<String, Object>> upload(HttpServletRequest request, HttpServletResponse response) throws Exception {
        response.setHeader("X-Reqid", UUID.randomUUID().toString());
        LinkedHashMap<String, Object> answer = new LinkedHashMap<String, Object>();
        Upload upload = this.tokens.get(String.valueOf(request.getParameter("token")));
        Part file = request.getPart("file");
        if (upload == null || file == null || !upload.key.equals(request.getParameter("key"))) {
            answer.put("error", upload == null ? "bad token" : "bad key or file");
            return ResponseEntity.status(upload == null ? 401 : 400).body(answer);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = file.getInputStream();){
            int n;
            byte[] buffer = new byte[8192];
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        this.files.put(upload.key, bytes.toByteArray());
        upload.account.avatarUrl = upload.headUrl;
        this.tokens.remove(request.getParameter("token"));
        answer.put("key", upload.key);
        answer.put("hash", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes.toByteArray()))));
        return ResponseEntity.ok(answer);
    }

    @GetMapping(value={"/qiniu/{key:.+}"})
    public void file(@PathVariable(value="key") String key, HttpServletResponse response) throws Exception {
        byte[] file = this.files.get(key);
        if (file == null) {
            response.sendError(404);
        } else {
            response.setContentType("image/" + key.substring(key.lastIndexOf(46) + 1));
            response.getOutputStream().write(file);
        }
    }

    static class Upload {
        final AccountServiceStub.Account account;
        final String key;
        final String headUrl;

        Upload(AccountServiceStub.Account account, String key, String headUrl) {
            this.account = account;
            this.key = key;
            this.headUrl = headUrl;
        }
    }
}

