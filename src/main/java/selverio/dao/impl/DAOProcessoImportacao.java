/*
 * Lists import processes by building an HQL query at run time from four flags that choose which
 * date columns to filter. Every chosen column is tested against the same date range.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ProcessoImportacao;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOProcessoImportacao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ProcessoImportacao.class;
    }

    /**
     * Each flag equal to 1 adds a between test on its column, joined with "and". The Short flags
     * are unboxed for the comparison, so a null flag throws NullPointerException.
     */
    public List findProcessoImportacaoPorData(Short filtrarDataEmbarque, Short filtrarDataChegadaPorto, Short filtrarDataFabrica, Short filtrarDataEncerramento, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String query = " from ProcessoImportacao f ";
        // conector starts as "where " and becomes "and " after the first condition. For example,
        // the embarque and fabrica flags give "where f.dataEmbarque between ... and f.dataFabrica
        // between ...".
        String conector = "where ";

        if (filtrarDataEmbarque == 1) {
            query += conector + "f.dataEmbarque between :dataInicial and :dataFinal ";
            conector = "and ";
        }

        if (filtrarDataChegadaPorto == 1) {
            query += conector + "f.dataChegadaPorto between :dataInicial and :dataFinal ";
            conector = "and ";
        }

        if (filtrarDataFabrica == 1) {
            query += conector + "f.dataFabrica between :dataInicial and :dataFinal ";
            conector = "and ";
        }

        if (filtrarDataEncerramento == 1) {
            query += conector + "f.dataEncerramento between :dataInicial and :dataFinal ";
            conector = "and ";
        }

        Query q = s.createQuery(query);
        // Dates are bound only when some condition was added, since the named parameters exist
        // only then. With no flags set, every process is returned.
        if (!conector.equals("where ")) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        return q.list();
    }
}
