/*
 * Holds a fixed array of fifteen quote strings in one static field, so every caller sees the same
 * array, and a change to an element is seen everywhere.
 */
package unnamed;

/**
 * The app's quotes, listed on the status screen and offered by the text-on-image editor.
 */
public class EmojiNames {

    /**
     * Valid indices run from 0 to 14.
     */
    public static String[] statusTexts = {
            "Every minute without you feels like an hour.",
            "I miss your smile more than words can say.",
            "The distance only makes my heart grow fonder.",
            "You are far away, but never out of my thoughts.",
            "I keep your voice in my head until I hear it again.",
            "Missing you is the hardest part of my day.",
            "My coffee tastes different when you are not here.",
            "Counting the days until I can hold you again.",
            "Some days I miss you a little, today I miss you a lot.",
            "Every song on the radio reminds me of you.",
            "The stars look lonely tonight, just like me.",
            "I saved a seat for you in every moment of my day.",
            "Home is wherever you are, and I am far from home.",
            "Thinking of you is easy, missing you is hard.",
            "Come back soon, the world is quieter without you."
    };
}
