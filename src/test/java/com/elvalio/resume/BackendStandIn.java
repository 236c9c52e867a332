package com.elvalio.resume;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Runs the backend stand-in of stubs/backend on 127.0.0.1:80 for the tests of this JVM, with a
 * copy of its data file that a test may change.
 */
final class BackendStandIn {

    static final Path DATA = Paths.get("target", "backend-data.txt");
    private static Process process;

    static synchronized void start() throws Exception {
        Files.copy(Paths.get("stubs", "backend", "backend-data.txt"), DATA, StandardCopyOption.REPLACE_EXISTING);
        if (process != null) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/backend/Backend.java", DATA.toString(), "80")
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", 80)) {
                return;
            } catch (IOException e) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the backend stand-in did not start; see target/backend.log", e);
                }
                Thread.sleep(100);
            }
        }
    }

    /** Changes one setting of the data file. */
    static void set(String name, String value) throws IOException {
        String data = new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8);
        Files.write(DATA, data.replaceAll("(?m)^" + name + "=.*$", name + "=" + value).getBytes(StandardCharsets.UTF_8));
    }

    /** What the stand-in answers to a GET, for use inside a wait. */
    static String answer(String url) {
        try {
            return get(url);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the stand-in answers to a GET with the app's authorization header. */
    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty(GlobalTasks.AUTHORIZATION_TOKEN_KEY, GlobalTasks.AUTHORIZATION_TOKEN_VALUE);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            return reader.readLine();
        }
    }
}
