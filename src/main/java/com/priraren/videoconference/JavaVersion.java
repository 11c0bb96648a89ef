/*
 * Works out the running JVM's major version once, from the java.version property. It tries a parse
 * that splits the string first, then a parse of its leading digits, and defaults to 6 as a last
 * resort.
 */
package com.priraren.videoconference;

@SuppressWarnings("all")
public abstract class JavaVersion {
    public static final int MAJOR_VERSION = getMajorJavaVersion();

    private static int getMajorJavaVersion() {
        String version = System.getProperty("java.version");
        int parsed = parseMajorJavaVersion(version);
        // A version such as 17-ea fails the first parse because 17-ea is a single part. The
        // fallback then reads its leading digits and gives 17.
        return parsed == -1 ? getMajorJavaVersionFallback(version) : parsed;
    }

    private static int parseMajorJavaVersion(String javaVersion) {
        int version;
        try {
            // Splits on dots and underscores. For example, 1.8.0_292 gives the parts 1, 8, 0 and
            // 292 and yields 8, while 17.0.2 yields 17.
            String[] parts = javaVersion.split("[._]");
            int firstVer = Integer.parseInt(parts[0]);
            // Old scheme "1.x": the major version is the second part
            if (firstVer == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            }
            version = firstVer;
        } catch (NumberFormatException e) {
            version = -1;
        }

        return version;
    }

    private static int getMajorJavaVersionFallback(String javaVersion)
    {
        int version;

        try
        {

            StringBuilder builder = new StringBuilder();
            int index = 0;

            // Collects only the leading digits. A string that starts with a non-digit leaves the
            // builder empty, so parseInt fails and 6 is returned.
            while (index < javaVersion.length())
            {
                char curChar = javaVersion.charAt(index);
                if (!Character.isDigit(curChar)) {
                    break;
                }
                builder.append(curChar);
                index++;
            }
            version = Integer.parseInt(builder.toString());

        }
        catch (NumberFormatException e)
        {
            version = -1;
        }

        return version == -1 ? 6 : version;

    }
}
