package com.evlelia.katilkim;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;

/** Starts the stand-in server console (net.minecraft.server.Main) in a JVM of its own, as a user does, and types lines. */
final class Console {
    /** Ali (an operator) starts a game: Veli is the killer, Can the detective, Ali and Deniz innocent. */
    static final String GAME = """
            join Ali
            join Veli
            join Can
            join Deniz
            op Ali
            Ali /katilkim baslat
            Ali /katilkim sec katil veli
            Ali /katilkim sec dedektif can
            Ali /katilkim onayla
            """;

    /**
     * Only static helpers; never instantiated.
     */
    private Console() {
    }

    /** Everything the console printed while the lines were typed. */
    static String run(String lines) {
        try {
            // Uses the java binary and class path of the running JVM; stderr is merged so errors
            // appear in order with the echoed lines.
            Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
                    .redirectErrorStream(true)
                    .start();
            // All lines are written and the input closed before any output is read; readAllBytes
            // returns only once the process closes its output.
            try (OutputStream input = process.getOutputStream()) {
                input.write(lines.getBytes(UTF_8));
            }
            String output = new String(process.getInputStream().readAllBytes(), UTF_8);
            process.waitFor();
            return output;
        } catch (IOException | InterruptedException exception) {
            // Wraps the checked exceptions so that tests need not declare them.
            throw new IllegalStateException(exception);
        }
    }

    /** What the console printed for the first typing of that line. */
    static String after(String output, String line) {
        return after(output, line, 1);
    }

    /** What the console printed for the nth typing of that line. */
    static String after(String output, String line, int nth) {
        int start = -1;
        for (int i = 0; i < nth; i++) {
            // Each typed line is echoed as "> line\n"; searching from start + 1 finds the next
            // echo, so nth 2 skips the first.
            start = output.indexOf("> " + line + "\n", start + 1);
            assertTrue(start >= 0, "the console never echoed: " + line + "\n" + output);
        }
        // Skips "> ", the line and its newline: for "tick" that is 4 + 3 = 7 characters.
        start += line.length() + 3;
        // Searching from start - 1 includes the echo's own newline, so an empty reply gives end =
        // start - 1 and returns "".
        int end = output.indexOf("\n> ", start - 1);
        return output.substring(start, end < 0 ? output.length() : end + 1);
    }
}
