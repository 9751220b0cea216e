/*
 * Records and undoes the compensation of third-party cheques, and can create a returned-cheque
 * title for each one. Saving reads the group, the financial options and the managerial account
 * plan from the request. For each cheque it stamps the compensation date on the latest bordero's
 * credit and debit movements, then saves the whole group last. Deleting removes the group first
 * and then clears those dates on the same borderos. Each string constant equals the name of the
 * method it labels.
 */
package selverio.service.impl.compensacaochequeterceiros;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.BorderoChequeTerceirosMovBancario;
import selverio.model.vo.CompensacaoChequeTerceiros;
import selverio.model.vo.GrupoCompensacaoTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaGerencial;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.CoreUtilityFactory;

public class ServiceCompensacaoChequeTerceiros extends CoreService {

	public static final String SALVAR_COMPENSACAO_CHEQUE_TERCEIROS = "salvarCompensacaoChequeTerceiros";
	public static final String DELETAR_COMPENSACAO_CHEQUE_TERCEIROS = "deletarCompensacaoChequeTerceiros";

	public GrupoCompensacaoTerceiros salvarCompensacaoChequeTerceiros(
			CoreRequestContext request) throws ExceptionDatabase {
		GrupoCompensacaoTerceiros grupoCompensacaoTerceiros = (GrupoCompensacaoTerceiros) request
				.getAttribute("grupoCompensacaoTerceiros");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
		PlanoContaGerencial planoContaGerencial = (PlanoContaGerencial) request.getAttribute("planoContaGerencial");
		// The options object must be present in the request because it is read here
		// unconditionally; a null flag counts as false, so titles are generated only when the flag
		// is exactly 1.
		boolean gerarTit = opcoesFinanceiras.getGerarTitChequeDev() != null
				&& opcoesFinanceiras.getGerarTitChequeDev() == (short) 1;

		for (CompensacaoChequeTerceiros c : grupoCompensacaoTerceiros.getCompensacaoChequesTerceiros()) {

			// Only the latest bordero of the cheque is looked up and changed, so earlier borderos
			// of the same cheque keep their dates.
			BorderoChequeTerceirosMovBancario bordero = CoreDAOFactory.getInstance().getDAOGrupoCompensacaoTerceiros()
					.pesquisarUltimoBorderoChequeTerceiro(c.getCheque());
			if (bordero != null && bordero.getMovimentoBancarioCredito() != null) {
				bordero.getMovimentoBancarioCredito().setDataCompensacao(c.getDataCompensacao());
				// A bordero that has a credit movement is expected to carry a debit movement too,
				// and both get the same date so the pair stays consistent.
				bordero.getMovimentoBancarioDebito().setDataCompensacao(c.getDataCompensacao());
				CoreDAOFactory.getInstance().getDAOBorderoChequeTerceirosMovBancario().saveOrUpdate(bordero);
			}

			if (gerarTit) {
				// Titles are made only for compensation type 2, and only when a bordero with a credit
				// movement was found for the cheque.
				if (bordero != null && bordero.getMovimentoBancarioCredito() != null
						&& c.getTipoCompensacaoChTerceiros().getCodigo() == (short) 2) {

					// The cheque gets no title when the credit movement's value account has no
					// account plan, or when its accounting-entry flag is anything but 1.
					if (bordero.getMovimentoBancarioCredito().getContaValor().getPlanoConta() == null
							|| bordero.getMovimentoBancarioCredito().getContaValor().getGerarLancamentoContabil() != (short) 1)
						continue;

					PlanoConta pc = bordero.getMovimentoBancarioCredito().getContaValor().getPlanoConta();
					// The account plan is copied onto the compensation before the title is made
					// and before the group is saved at the end of the method.
					c.setPlanoConta(pc);
					CoreUtilityFactory.getUtilityTitulos().criarTituloDevolucaoCheque(c, planoContaGerencial,
							grupoCompensacaoTerceiros.getEmpresa(), opcoesFinanceiras);
				}
			}
		}
		// The group is persisted only after every cheque has been processed, and the result of
		// saveOrUpdate is returned rather than the request object.
		return (GrupoCompensacaoTerceiros) CoreDAOFactory.getInstance()
				.getDAOGrupoCompensacaoTerceiros().saveOrUpdate(grupoCompensacaoTerceiros);
	}

	public void deletarCompensacaoChequeTerceiros(CoreRequestContext request) throws ExceptionDatabase {
		GrupoCompensacaoTerceiros grupoCompensacaoTerceiros = (GrupoCompensacaoTerceiros) request
				.getAttribute("grupoCompensacaoTerceiros");
		// The group is deleted before the loop, but the loop still walks the in-memory list of
		// compensations, so the borderos can still be found afterwards.
		CoreDAOFactory.getInstance().getDAOGrupoCompensacaoTerceiros()
				.delete(grupoCompensacaoTerceiros);

		for (CompensacaoChequeTerceiros c : grupoCompensacaoTerceiros.getCompensacaoChequesTerceiros()) {

			BorderoChequeTerceirosMovBancario borderoChequesTerceiros = CoreDAOFactory
					.getInstance().getDAOGrupoCompensacaoTerceiros()
					.pesquisarUltimoBorderoChequeTerceiro(c.getCheque());
			// As in the save, a bordero without a credit movement is left as it is.
			if (borderoChequesTerceiros != null && borderoChequesTerceiros.getMovimentoBancarioCredito() != null) {
				borderoChequesTerceiros.getMovimentoBancarioCredito().setDataCompensacao(null);
				borderoChequesTerceiros.getMovimentoBancarioDebito().setDataCompensacao(null);
				CoreDAOFactory.getInstance().getDAOBorderoChequesTerceiros()
						.saveOrUpdate(borderoChequesTerceiros);
			}
		}
	}

}
