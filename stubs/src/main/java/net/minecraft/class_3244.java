// Stand-in for Minecraft 1.21.1's ServerPlayNetworkHandler (stubs/, not Mojang's code): prints what its player is sent.
package net.minecraft;

/**
 * Binds itself to its player when built and prints each packet sent.
 */
public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public void method_14364(class_2596 packet) {
        String to = " → " + field_14140.method_5477().getString() + "] ";
        System.out.println(switch (packet) {
            case class_5904 title -> "[title" + to + title.text();
            case class_5903 subtitle -> "[subtitle" + to + subtitle.text();
            case class_5905 times -> "[times" + to + times.fadeInTicks() + " " + times.stayTicks() + " " + times.fadeOutTicks();
            default -> "[packet" + to + packet;
        });
    }
}
