/*
 * Runs the start command end to end on a command file made from example.txt plus a few lines of
 * its own. It captures everything printed and checks the output for screens, actors and the
 * dialog's answer.
 */
package device;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The start command runs the README's example.txt, then answers the code dialog with typed text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class StartTest {
	@Test
	public void exampleReachesTheMainMenuAndADialogTakesTypedText() throws Exception {
		// Read relative to the working directory.
		String example = new String(Files.readAllBytes(Paths.get("example.txt")), StandardCharsets.UTF_8);
		Path commands = Files.createTempFile("start", ".txt");
		String code = "tap 357 38\nwait 1\nscreen\ndialog ok ABCD 1234\nwait 0.5\nscreen\n"; // the code button
		// Removing the word quit lets the run go on into the extra lines instead of stopping at
		// the end of the example.
		Files.write(commands, (example.replace("quit", "") + code).getBytes(StandardCharsets.UTF_8));
		System.setProperty("start.commands", commands.toString());
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		// run() is called directly rather than through main, so start.files stays unset and the
		// app's files folder is not relinked. System.out is restored in finally even if the run
		// throws.
		try {
			new Start().run();
		} finally {
			System.setOut(out);
		}
		String s = seen.toString("UTF-8");
		// The captured output is echoed to the real stream so the test log shows it.
		out.print(s);
		for (String expected : new String[] { "[screen] com.selrelio.ultramanfly.myUi.KaiJi",
				"top1 Button region 020 [373,219 40x40]", "[screen] com.selrelio.ultramanfly.myUi.MainMenu",
				"top SimpleButton region renwuxuanze001 [9,2 72x72]", "[screen] com.selrelio.ultramanfly.myUi.AchievementScreen",
				"Android dialog: \"请输入激活码！\" [text field]", "top1 Label \"激活码不正确！\"" }) {
			assertTrue(expected, s.contains(expected));
		}
	}
}
