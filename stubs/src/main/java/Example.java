// Example for the stand-in server.
import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0]));
		World world = new World();
		new Player("Moderator", new Location(world, 9, 64, 0), "AntiNoKnockback.message");
		Player hacker = new Player("Hacker", new Location(world, 0, 64, 0));
		for (int hit = 0; hit < 21; hit++) {
			server.callEvent(new EntityDamageByEntityEvent(hacker));
			server.tick(10);
		}
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "hackCounter");
	}
}
