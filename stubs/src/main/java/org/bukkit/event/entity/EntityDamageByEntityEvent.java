// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent {

	private final Object entity;
	public boolean cancelled;

	/**
	 * Accepts any object and no damager, unlike Bukkit's Entity-typed event.
	 */
	public EntityDamageByEntityEvent(Object entity) {
		this.entity = entity;
	}

	public Object getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
