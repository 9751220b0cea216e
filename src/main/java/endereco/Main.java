/*
 * Trims trailing spaces from the descricao of LogradouroEnd rows, reading them in pages of 5000
 * through one Hibernate session and saving each one back. The session opens before the loop and
 * commits once after an empty page ends it, so all updates share one transaction.
 */
package endereco;

import endereco.database.SessionUtil;
import endereco.vo.LogradouroEnd;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Session;

public class Main {

    public static void main(String[] args) {
        try {
            int count = 0;
            SessionUtil.setUrl("jdbc:firebirdsql://servidor:3051/endereco?lc_ctype=ISO8859_1");
            Object ob = SessionUtil.createSession();
            Session s = SessionUtil.getSession();
            List s1 = new ArrayList();
            do {
                s1 = s.createCriteria(LogradouroEnd.class).setFirstResult(count).setMaxResults(5000).list();
                for (Object o : s1) {
                    LogradouroEnd p = (LogradouroEnd) o;
                    p.setDescricao(filter(p.getDescricao()));
                    s.saveOrUpdate(p);
                }
                // Offsets advance 0, 5000, 10000, and so on. With 12000 rows, the fourth read at
                // 15000 is empty and stops the loop.
                count += 5000;
                System.out.println("----------------------Garbage Collection-------------------------------");
                System.gc();
            } while (!s1.isEmpty());
            SessionUtil.commitTransaction(ob);
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Removes trailing spaces
    private static String filter(String nomePais) {
        char ch[] = nomePais.toCharArray();
        int i = ch.length;

        // Walks back from the end past spaces: for "Rua A  " the index stops at 4 and five
        // characters are kept. An empty or all-space string gives -1 and returns "".
        for (i = ch.length - 1; i >= 0 && ch[i] == ' ';) {
            i--;
        }

        return nomePais.substring(0, i + 1);

    }
}
