package fr.pcsoft.wdjava.core.date;

import java.lang.reflect.Method;

// Resolves a static field value and a method by reflection; available tells whether both were found
class ReflectionBridge {

   private static boolean available = false;
   private static Method method = null;
   private static Object target = null;

   static {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         if (classLoader != null) {
            Class targetClass = classLoader.loadClass(decodeString(toDecodableChars("")));
            target = targetClass.getField(decodeString(toDecodableChars(""))).get((Object)null);
            method = classLoader.loadClass(decodeString(toDecodableChars(""))).getMethod(decodeString(toDecodableChars("")), new Class[]{CharSequence.class, targetClass});
            available = true;
         }
      } catch (Exception e) {
         available = false;
         method = null;
         target = null;
      }

   }

   private ReflectionBridge() {}

   // XOR-decodes an obfuscated string with a five-character key
   private static String decodeString(char[] chars) {
      for(int i = 0; chars.length > i; ++i) {
         char key;
         if(i % 5 == 0) {
            key = 11;
         } else if(i % 5 == 1) {
            key = 126;
         } else if(i % 5 == 2) {
            key = 80;
         } else if(i % 5 == 3) {
            key = 39;
         } else {
            key = 103;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }

   // Single characters are additionally masked with the last key character
   private static char[] toDecodableChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 103);
      }

      return chars;
   }
}
