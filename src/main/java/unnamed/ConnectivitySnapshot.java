/*
 * An immutable record of network state that toMap flattens into an event payload of string values
 * under net.* keys. toMap writes the transport list and the VPN flag every time, adds the
 * validated flag, private DNS state and server name only when present, and leaves hasActiveNetwork
 * out. equals, hashCode and toString cover all six fields. EMPTY has no active network, no
 * transports and no optional values.
 */
package unnamed;

import java.util.List;

public final class ConnectivitySnapshot {
   public static final ConnectivitySnapshot EMPTY;
   public final boolean hasActiveNetwork;
   public final List transports;
   public final boolean hasVpn;
   /**
    * A null here leaves the net.validated key out of the payload instead of writing false.
    */
   public final Boolean validated;
   public final Boolean privateDnsActive;
   public final String privateDnsServerName;

   static {
      EmptyList empty = EmptyList.INSTANCE;
      // EMPTY's payload comes out as transport none and vpn false with no other keys.
      EMPTY = new ConnectivitySnapshot(false, empty, false, (Boolean)null, (Boolean)null, (String)null);
   }

   public ConnectivitySnapshot(boolean hasActiveNetwork, List transports, boolean hasVpn, Boolean validated, Boolean privateDnsActive, String privateDnsServerName) {
      this.hasActiveNetwork = hasActiveNetwork;
      this.transports = transports;
      this.hasVpn = hasVpn;
      this.validated = validated;
      this.privateDnsActive = privateDnsActive;
      this.privateDnsServerName = privateDnsServerName;
   }

   public final EventPayload toMap() {
      EventPayload payload = MapBuilders.newBuilder();
      List transports = this.transports;
      // An empty list gives none; otherwise entries are joined with commas, so [wifi, vpn] becomes
      // wifi,vpn.
      String transport = "none";
      if(!transports.isEmpty()) {
         transport = CollectionUtils.joinToString(transports, ",", null, null, null, 62);
      }

      payload.put("net.transport", transport);
      payload.put("net.vpn", String.valueOf(this.hasVpn));
      Boolean flag = this.validated;
      if(flag != null) {
         payload.put("net.validated", String.valueOf(flag.booleanValue()));
      }

      flag = this.privateDnsActive;
      if(flag != null) {
         payload.put("net.privateDnsActive", String.valueOf(flag.booleanValue()));
      }

      String serverName = this.privateDnsServerName;
      if(serverName != null) {
         String server;
         // A blank server name counts as absent, so a name made only of spaces adds no key.
         if(TextUtils2.isBlank(serverName)) {
            server = null;
         } else {
            server = serverName;
         }

         if(server != null) {
            payload.put("net.privateDnsServer", server);
         }
      }

      EventPayload result = MapBuilders.build(payload);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise all six fields must match, and the nullable
      // ones compare null-safely.
      if(this != other) {
         if(other instanceof ConnectivitySnapshot) {
            ConnectivitySnapshot snapshot = (ConnectivitySnapshot)other;
            if(this.hasActiveNetwork == snapshot.hasActiveNetwork && this.transports.equals(snapshot.transports) && this.hasVpn == snapshot.hasVpn
                  && Intrinsics.areEqual(this.validated, snapshot.validated) && Intrinsics.areEqual(this.privateDnsActive, snapshot.privateDnsActive)
                  && Intrinsics.areEqual(this.privateDnsServerName, snapshot.privateDnsServerName)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with multiplier 31, and counts a null Boolean or
      // String field as 0.
      int hash = Boolean.hashCode(this.hasActiveNetwork) * 31;
      hash = HashCodes.mixBoolean((this.transports.hashCode() + hash) * 31, 31, this.hasVpn);
      Boolean validated = this.validated;
      hash = (hash + (validated == null ? 0 : validated.hashCode())) * 31;
      Boolean privateDnsActive = this.privateDnsActive;
      hash = (hash + (privateDnsActive == null ? 0 : privateDnsActive.hashCode())) * 31;
      String serverName = this.privateDnsServerName;
      return hash + (serverName != null ? serverName.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "ConnectivitySnapshot(hasActiveNetwork=" + this.hasActiveNetwork + ", transports=" + this.transports + ", hasVpn=" + this.hasVpn
            + ", validated=" + this.validated + ", privateDnsActive=" + this.privateDnsActive + ", privateDnsServerName=" + this.privateDnsServerName + ")";
   }
}
