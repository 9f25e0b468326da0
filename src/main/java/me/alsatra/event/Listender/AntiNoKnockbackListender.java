/*
 * Flags players who take entity damage but stay put, as a sign that knockback is being ignored.
 * Each qualifying hit schedules a check half a second later that compares block positions and
 * moves a per-player counter stored in the plugin config. Once that counter passes 20 the player
 * may be banned and staff alerted, depending on config flags. Deaths open a five-second grace
 * window in nextHit, which canMakeKnockback consults before any check is scheduled.
 */
package me.alsatra.event.Listender;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

import me.alsatra.Main.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class AntiNoKnockbackListender implements Listener {

	private MainClass plugin;

	// time (ms) until which a player is not checked after dying
	WeakHashMap<Player, Long> nextHit = new WeakHashMap<>();

	public AntiNoKnockbackListender(MainClass main) {
		this.plugin = main;

	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) throws Exception {
		// Cancelled hits are skipped, since a cancelled hit does not push the player.
		if (e.getEntity() instanceof Player && !e.isCancelled()) {
			Player p = (Player) e.getEntity();

			// Players at 100 ping or above are never checked.
			if (this.getPing(p) < 100) {
				if (this.canMakeKnockback(p)) {
					// Position at the moment of the hit, which the delayed task compares against.
					Location from = p.getLocation();
					
					// Runs on the main thread 10 ticks later (half a second at 20 ticks per
					// second), giving the knockback time to move the player.
					Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() {
						
						private FileConfiguration config;

						@Override
						public void run() {
							Location now = p.getLocation();
							this.config = AntiNoKnockbackListender.this.plugin.getConfig();
							// The counter is read fresh from config on each run; a missing key
							// yields 0.
							int versuche = config.getInt("NoKnockbackPlayers." + p.getUniqueId() + ".veruche");					
	
							// Only block coordinates are compared, so a push that stays inside the
							// same block counts as no movement.
							if(from.getBlockX() == now.getBlockX() && from.getBlockY() == now.getBlockY() && from.getBlockZ() == now.getBlockZ()) {
								versuche++;
								// Example: a stored 20 plus one more unmoved hit gives 21, which
								// resets the counter to 0 and triggers the configured ban and
								// alert.
								if(versuche > 20) {
									versuche = 0;
									if(this.config.getBoolean("BaningPlayers")) {
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + p.getName() + " Hacking");
										// Running total that the hackCounter command reports.
										this.config.set("Banned.Players", this.config.getInt("Banned.Players") + 1);
									}
									if(this.config.getBoolean("Message")) {
										for(Player mod : Bukkit.getOnlinePlayers()) {
											if(mod.hasPermission("AntiNoKnockback.message")) {
												mod.sendMessage("§a[§cAntiHack§a]§5" + p.getName() + " §4Hackt");
											}
										}
									} 
								}
								
							} else {
								// Each hit where the player did move lowers the counter by one,
								// never below zero, so occasional misses fade out.
								if(versuche > 0) {
									versuche--;
								}
							}
							config.set("NoKnockbackPlayers." + p.getUniqueId() + ".veruche", versuche);
							
							// The config is written to disk after every checked hit.
							plugin.saveConfig();
						}
					}, 10);
					

				}
			}

		}
	}

	/**
	 * Reads the ping field of the server-side handle by reflection; if the method or field is
	 * absent it throws, and the exception propagates out of the damage handler.
	 */
	public int getPing(Player player) throws Exception {
		Object nms_player = player.getClass().getMethod("getHandle").invoke(player);
		Field fieldPing = nms_player.getClass().getDeclaredField("ping");
		fieldPing.setAccessible(true);
		return fieldPing.getInt(nms_player);
	}

	/**
	 * True only when nothing around the player could absorb the knockback: not flying, no non-air
	 * block beside feet or head, not standing in water, lava or web, outside the death grace
	 * window, and lacking AntiNoKnockback.NoBan. Exempt players fall through to the final false.
	 */
	public boolean canMakeKnockback(Player p) {
		if (!p.isFlying()) {
			if (!this.isBlockAround(p)) {
				if (p.getLocation().getBlock().getType() != Material.WATER) {
					if (p.getLocation().getBlock().getType() != Material.STATIONARY_WATER) {
						if (p.getLocation().getBlock().getType() != Material.WEB) {
							if (p.getLocation().getBlock().getType() != Material.LAVA) {
								if (p.getLocation().getBlock().getType() != Material.STATIONARY_LAVA) {

									Long next = nextHit.get(p);
									if (next == null || next < System.currentTimeMillis()) {

										if (!p.hasPermission("AntiNoKnockback.NoBan")) {
											return true;
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return false;
	}

	// walks the location step by step around the player (subtract modifies l)
	public boolean isBlockAround(Player p) {
		// Relative to the start, the eight probes land at +z, +z one up, +x one up, +x, -x, -x one
		// up, -z one up, -z; the first non-air probe returns true.
		Location l = p.getLocation();
		if (l.subtract(0, 0, -1).getBlock().getType() == Material.AIR) {
			if (l.subtract(0, -1, 0).getBlock().getType() == Material.AIR) {
				if (l.subtract(-1, 0, 1).getBlock().getType() == Material.AIR) {
					if (l.subtract(0, 1, 0).getBlock().getType() == Material.AIR) {
						if (l.subtract(2, 0, 0).getBlock().getType() == Material.AIR) {
							if (l.subtract(0, -1, 0).getBlock().getType() == Material.AIR) {
								if (l.subtract(-1, 0, 1).getBlock().getType() == Material.AIR) {
									if (l.subtract(0, 1, 0).getBlock().getType() == Material.AIR) {
										return false;
									}
								}
							}
						}
					}
				}
			}
		}

		return true;
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Starts the five-second grace period during which hits on this player are not checked.
		nextHit.put(e.getEntity(), System.currentTimeMillis() + 5 * 1000);
	}
}
