/*
 * Saves an invoice check and, once the check is marked done or released, updates every linked
 * third-party invoice. Titles become provisions, and grade lines are flagged for physical stock
 * movement when the item's fiscal model moves stock. Each invoice is then saved. It also validates
 * that an invoice's total grade quantity still matches what is stored in the database.
 */
package selverio.service.impl.conferencianfterceiros;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ConfNFTerceirosNF;
import selverio.model.vo.ConferenciaNFTerceiros;
import selverio.model.vo.GradeItemNotaTerceiros;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.Titulo;

import org.hibernate.Query;

public class UtilConferenciaNFTerceiros {

	ConferenciaNFTerceiros salvaConferenciaNFTerceiros(ConferenciaNFTerceiros vo) throws ExceptionDatabase {

		// The check is saved first, and the loop below uses the returned object's invoice links.
		vo = (ConferenciaNFTerceiros) CoreDAOFactory.getInstance().getDAOConferenciaNFTerceiros()
				.saveOrUpdate(vo);

		// Either flag set to 1 is enough; with both flags at 0, only the check itself is saved.
		if (vo.getNotaConferida() == (short) 1 || vo.getLiberarConferencia() == (short) 1) {
			for (ConfNFTerceirosNF conf : vo.getNotasTerceiros()) {
				NotaFiscalTerceiros nota = conf.getNotaTerceiros();
				nota = atualizarTitulosNotaTerceiros(nota);
				nota = atualizarMovimentacaoEstoqueNotaTerceiros(nota);
				nota = updateNotaTerceiros(nota);
			}
		}

		return vo;
	}

	private NotaFiscalTerceiros atualizarTitulosNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
		for (Titulo t : notaTerceiros.getTitulos()) {
			t.setProvisao((short) 1);
		}
		return notaTerceiros;
	}

	private NotaFiscalTerceiros atualizarMovimentacaoEstoqueNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
		for (ItemNotaTerceiros item : notaTerceiros.getItemNotaTerceiros()) {
			// Only items whose fiscal model has physical movement 1 are touched, and then every
			// grade line of that item is flagged.
			if (item.getModeloFiscal().getMovimentacaoFisica() == (short) 1) {
				for (GradeItemNotaTerceiros gr : item.getGrade()) {
					gr.setMovimentacaoFisica((short) 1);
				}
			}
		}
		return notaTerceiros;
	}

	private NotaFiscalTerceiros updateNotaTerceiros(NotaFiscalTerceiros nota) throws ExceptionDatabase {
		nota = (NotaFiscalTerceiros) CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros()
				.saveOrUpdate(nota);
		return nota;
	}

	void validarQtdeItensNFTerceirosConferida(NotaFiscalTerceiros vo) throws ExceptionService {

		// The old total is read through the current database session, while the new one is summed
		// from the passed object. The check therefore compares what is persisted with the
		// quantities being submitted.
		Double qtdeAntiga = getQtdeItensOldNFTerceirosConferida(vo);
		Double qtdeNova = getQtdeItensNewNFTerceirosConferida(vo);

		// Double.equals needs an exact match: a stored 10.0 against a new 10.0 passes, but 10.0
		// against 9.5 throws.
		if (qtdeAntiga == null || !qtdeAntiga.equals(qtdeNova))
			throw new ExceptionService("A quantidade de itens não é igual a Conferência feita para esta nota anteriormente!");
	}

	private Double getQtdeItensOldNFTerceirosConferida(NotaFiscalTerceiros vo) {
		String hql = "select sum(g.quantidade) from NotaFiscalTerceiros n inner join n.itemNotaTerceiros i inner join i.grade g where  n.identificador = :idNotaTerceiros";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setLong("idNotaTerceiros", vo.getIdentificador());
		// The sum is null when the invoice has no stored grade lines, and the check above then
		// fails.
		return (Double) q.uniqueResult();
	}

	private Double getQtdeItensNewNFTerceirosConferida(NotaFiscalTerceiros vo) {
		// Starting at 0.0 means an invoice without items or grade lines sums to 0.0. For example,
		// grade lines of 3, 2 and 5 give 10.0.
		Double qtde = 0.0;
		for (ItemNotaTerceiros item : vo.getItemNotaTerceiros())
			for (GradeItemNotaTerceiros gr : item.getGrade())
				qtde += gr.getQuantidade();
		return qtde;
	}

}
