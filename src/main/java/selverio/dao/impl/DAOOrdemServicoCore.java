/*
 * Data access for service orders (OrdemServico). It saves a batch of orders together with their
 * closing records, and lists the orders for an equipment item and company with a given open or
 * closed status. Saving goes through this DAO and the closing-record DAO from CoreDAOFactory, on
 * the shared session from CoreBdUtil.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Empresa;
import selverio.model.vo.FechamentoOrdemServico;
import selverio.model.vo.OrdemServico;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOOrdemServicoCore extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return OrdemServico.class;
    }
    
    /**
     * Each order must carry a non-null FechamentoOrdemServico, because that record's setter is
     * called without a check. Within each order, the steps are: save the order, flush, link the
     * closing record, save the closing record. The returned list holds the saved orders in input
     * order.
     */
    public List<OrdemServico> saveOrdensServicoComFechamento(List<OrdemServico> ordensServico) throws ExceptionDatabase {
        List<OrdemServico> ordensServicoToReturn = new ArrayList<OrdemServico>();
        for(OrdemServico ordemServico : ordensServico) {
            FechamentoOrdemServico fechamentoOrdemServicoToSave = ordemServico.getFechamentoOrdemServico();
            // Both sides of the link are cleared first, so the order is written with no reference
            // to a closing record that is not stored yet.
            ordemServico.setFechamentoOrdemServico(null);
            fechamentoOrdemServicoToSave.setOrdemServico(null);
            OrdemServico ordemServicoSaved = (OrdemServico) saveOrUpdate(ordemServico);
            //Flush para gravar a OS com o fechamento nulo antes de salvar o fechamento
            CoreBdUtil.getInstance().getSession().flush();
            // The closing record points at the instance returned by saveOrUpdate, not the input
            // object, so it references the persisted order.
            fechamentoOrdemServicoToSave.setOrdemServico(ordemServicoSaved);
            CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore().saveOrUpdate(fechamentoOrdemServicoToSave);
            ordensServicoToReturn.add(ordemServicoSaved);
        }
        return ordensServicoToReturn;
    }

    @SuppressWarnings("unchecked")
    public List<OrdemServico> findOrdemServicoPorAtivo(Long ativo, Boolean isFechada, Empresa empresa) {
        Session session = CoreBdUtil.getInstance().getSession();

        String query = "FROM OrdemServico os " +
                "WHERE os.equipamento.identificador = :idAtivo " +
                "AND os.empresa.identificador = :idEmpresa " +
                "AND os.status = :status ";

        Query q = session.createQuery(query);

        q.setLong("idAtivo", ativo);
        q.setLong("idEmpresa", empresa.getIdentificador());
        // Status 1 selects closed orders and 0 selects open ones. isFechada is unboxed here, so it
        // must not be null, and empresa must not be null either.
        if(isFechada)
            q.setShort("status", (short)1);
        else
            q.setShort("status", (short)0);

        return q.list();
    }
}
