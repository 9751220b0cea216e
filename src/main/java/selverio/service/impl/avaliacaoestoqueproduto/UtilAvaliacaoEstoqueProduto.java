/*
 * Computes safety, reorder and maximum stock levels for grade-colour items from their daily
 * outbound quantities. For each analysis, avaliarEstoqueProdutos sets the start of the window and
 * loads daily totals from coupons, own invoices and requisitions through HQL. It merges those
 * totals by date into period records, then sets the total, the daily mean and the lead time before
 * processarEstoque applies the formulas. getGradesProdutosPorTipoItemSped builds empty analyses
 * for active grade-colours that match the given filters.
 */
package selverio.service.impl.avaliacaoestoqueproduto;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GrupoAnaliseEstoqueGC;
import selverio.model.vo.GrupoAnaliseEstoqueGCPer;
import selverio.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilAvaliacaoEstoqueProduto {

	Object avaliarEstoqueProdutos(List<GrupoAnaliseEstoqueGC> grades, Empresa emp) {
		List toRet = new ArrayList();
		for (GrupoAnaliseEstoqueGC analise : grades) {
			Date dataIn = DateUtil.previousDays(analise.getDataFinal(),analise.getDiasAnalise());
			analise.setDataInicial(dataIn);
			// Order matters: periods must exist before setQuantidadeTotal, and the mean and lead
			// time before processarEstoque reads them.
			List saidas = processarSaidas(analise.getGradeCor(), dataIn, analise.getDataFinal());
			analise.setPeriodos(saidas);
			setQuantidadeTotal(analise);
			setLeadTime(analise, emp);
			// An analysis flagged 1 for manual entry still gets its periods, mean and lead time,
			// but its stock levels are not computed here.
			if (analise.getInformarManualmente() != null && analise.getInformarManualmente().shortValue() == 1) {
				continue;
			}
			processarEstoque(analise);
		}
		return toRet;
	}
	
	Object getGradesProdutosPorTipoItemSped(List tipoItemSped, List subEspecies) {
		List<GradeCor> grades = getGrades(tipoItemSped, subEspecies);
		List toRet = new ArrayList();
		for (Object o : grades) {
			GradeCor gc = (GradeCor) o;
			// Each new analysis carries only its grade-colour, and the caller sets every other
			// field.
			GrupoAnaliseEstoqueGC analise = new GrupoAnaliseEstoqueGC();
			analise.setGradeCor(gc);
			toRet.add(analise);
		}
		return toRet;
	}

	private List getGrades(List tiposItemSped, List subespecies) {
		Session s = CoreBdUtil.getInstance().getSession();

		Criteria c = s.createCriteria(GradeCor.class);
		c.createAlias("produtoGrade", "pg");
		c.createAlias("pg.produto", "p");
		// Values within each list are OR-ed, and the two groups and the active flag are AND-ed, so
		// a product must match one item type and one subespecie.
		Disjunction dis1 = Restrictions.disjunction();
		for (Object o : tiposItemSped) {
			dis1.add(Restrictions.eq("p.tipoIemSped", o));
		}
		Disjunction dis2 = Restrictions.disjunction();
		for (Object o : subespecies) {
			dis2.add(Restrictions.eq("p.subEspecie", o));
		}

		c.add(dis2);
		c.add(dis1);
		c.add(Restrictions.eq("ativo", (short) 1));

		return c.list();
	}

	private List processarSaidas(GradeCor gc, Date dataIn, Date dataFim) {
		List saidasCupom = getSaidasCupom(gc, dataIn, dataFim);
		List saidasNota = getSaidasNota(gc, dataIn, dataFim);
		List saidasRequisicao = getSaidasRequisicao(gc, dataIn, dataFim);
		List toRet = new LinkedList();
		// Coupon rows seed the list, and later sources add to an existing date or are appended. So
		// coupon dates 1 and 3 plus an invoice date 2 give periods in the order 1, 3, 2, not
		// sorted by date.
		List saidas = new LinkedList(saidasCupom);
		mesclar(saidas, saidasNota);
		mesclar(saidas, saidasRequisicao);
		for (Object saida : saidas) {
			HashMap h = (HashMap) saida;
			Date dataSaldo = (Date) h.get("DATA_MOVIMENTACAO");
			Double quantidadeSaida = (Double) h.get("QUANTIDADE");

			GrupoAnaliseEstoqueGCPer current = new GrupoAnaliseEstoqueGCPer();
			current.setQuantidade(quantidadeSaida);
			current.setDataConsumo(dataSaldo);
			toRet.add(current);
		}

		return toRet;
	}

	public void processarEstoque(GrupoAnaliseEstoqueGC analise) {
		int count = 0;
		if (analise.getDiasAnalise() == null) {
			count = 0;
		} else {
			count = analise.getDiasAnalise();
		}
		double variacao = 0;

		for (GrupoAnaliseEstoqueGCPer periodo : analise.getPeriodos()) {
			System.out.println(periodo.getQuantidade() + " - " + analise.getMediaConsumo() + " = "
					+ (periodo.getQuantidade() - analise.getMediaConsumo()));
			variacao += Math.pow(periodo.getQuantidade() - analise.getMediaConsumo(), 2);
		}

		// diasAnalise, not the number of periods, sets the divisor, so days without movement add
		// nothing to the sum. Example: quantities 4 and 6, mean 5 and 2 days give variacao 2 and
		// desvio sqrt(2/1) = 1.414.
		double desvio = Math.sqrt(variacao / (count - 1));
		// Example continued: factor 2, lead time 4 and coverage 1 give a safety stock of 2 * 1.414
		// * 2 = 5.66, a reorder point of 5 * 4 + 5.66 = 25.66 and a maximum of (5.66 + 5) * 4 =
		// 42.63.
		double estoqueSeg = analise.getFatorSeguranca() * desvio
				* Math.sqrt((analise.getLeadTime() * 1.0) / analise.getTempoCobertura());
		double ressuprimento = (analise.getMediaConsumo() * analise.getLeadTime()) + estoqueSeg;
		double maximo = (estoqueSeg + analise.getMediaConsumo()) * analise.getLeadTime();
		// A flag of 1 rounds all three levels to 0 decimal places before they are stored.
		if (analise.getNumeroInteiro().shortValue() == 1) {
			estoqueSeg = ContatoFormatUtil.arrredondarNumero(estoqueSeg, 0);
			ressuprimento = ContatoFormatUtil.arrredondarNumero(ressuprimento, 0);
			maximo = ContatoFormatUtil.arrredondarNumero(maximo, 0);
		}
		analise.setEstoqueMinimo(estoqueSeg);
		analise.setEstoqueRessuprimento(ressuprimento);
		analise.setEstoqueMaximo(maximo);
	}

	private void setQuantidadeTotal(GrupoAnaliseEstoqueGC analise) {
		double total = 0;
		for (GrupoAnaliseEstoqueGCPer periodo : analise.getPeriodos()) {
			total += periodo.getQuantidade();
		}
		analise.setQuantidadeTotal(total);
		// The mean is over calendar days in the window, not over dates with movement: 30 units on
		// 3 dates in a 30-day window give 1 per day.
		analise.setMediaConsumo(total / analise.getDiasAnalise());
	}

	/**
	 * A null result from the DAO leaves the lead time already on the analysis unchanged.
	 */
	private void setLeadTime(GrupoAnaliseEstoqueGC analise, Empresa emp) {
		Integer leadTimeFound = null;
		if (analise.getTipoLeadTime().shortValue() == 1) { // Minimo
			leadTimeFound = CoreDAOFactory.getInstance().getDAOLeadTimeFornProduto().getLeadTimeMinimo(analise.getGradeCor(), emp);
		} else if (analise.getTipoLeadTime().shortValue() == 2) { // medio
			Double aux = CoreDAOFactory.getInstance().getDAOLeadTimeFornProduto().getLeadTimeMedio(analise.getGradeCor(), emp);
			if (aux != null) {
				// The average lead time is rounded up to whole days, and a missing value keeps the
				// lead time already on the analysis.
				aux = Math.ceil(aux);
			} else {
				return;
			}
			leadTimeFound = aux.intValue();
		} else { // Maximo
			leadTimeFound = CoreDAOFactory.getInstance().getDAOLeadTimeFornProduto().getLeadTimeMaximo(analise.getGradeCor(), emp);
		}
		if (leadTimeFound != null) {
			analise.setLeadTime(leadTimeFound);
		}
	}

	private List getSaidasCupom(GradeCor gc, Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Rows come back as maps keyed by the aliases QUANTIDADE and DATA_MOVIMENTACAO, which
		// processarSaidas and mesclar read. Only grade rows with physical movement set to 1 are
		// counted, one summed row per date.
		Query q = s.createQuery("select sum(gi.quantidade) as QUANTIDADE,  gi.dataEntradaSaida as DATA_MOVIMENTACAO "
				+ "from CupomFiscal c inner join c.itemCupomFiscal i inner join i.grade gi inner join gi.gradeCor gc "
				+ "where gc=:gradeCor and gi.dataEntradaSaida between :dataIn "
				+ "and :dataFim and gi.movimentacaoFisica = :sim "
				+ "group by gi.dataEntradaSaida " + "order by gi.dataEntradaSaida");
		q.setEntity("gradeCor", gc);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("sim", (short) 1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	private List getSaidasNota(GradeCor gc, Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Same map shape as the coupon query, and invoice lines whose CFOP is flagged as a sales
		// or purchase return are excluded.
		Query q = s.createQuery("select sum(g.quantidade) as QUANTIDADE, g.dataEntradaSaida as DATA_MOVIMENTACAO from NotaFiscalPropria n "
				+ "inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal il inner join il.cfop c inner join i.gradesNotaFiscalPropria g "
				+ "where g.gradeCor = :gradeCor and g.dataEntradaSaida between :dataIn "
				+ "and :dataFim and g.movimentacaoFisica = :sim and (c.cfopDevolucaoVenda <> :sim and c.cfopDevolucaoCompra <> :sim) "
				+ "group by g.dataEntradaSaida " + "order by g.dataEntradaSaida");
		q.setEntity("gradeCor", gc);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("sim", (short) 1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	private List getSaidasRequisicao(GradeCor gc, Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Requisitions of type 1 are excluded, and unlike the other two queries there is no
		// physical-movement filter.
		Query q = s.createQuery("select sum(g.quantidade) as QUANTIDADE, g.dataMovimentacao as DATA_MOVIMENTACAO "
				+ "from Requisicao r inner join r.itensRequisicao i inner join i.gradeItemRequisicao g "
				+ "where g.gradeCor = :gradeCor and g.dataMovimentacao between :dataIn "
				+ "and :dataFim and r.tipoRequisicao <>:sim "
				+ "group by g.dataMovimentacao "
				+ "order by g.dataMovimentacao");
		q.setEntity("gradeCor", gc);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("sim", (short) 1);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	/**
	 * Each incoming row is matched by a linear search on exact Date equality. A match adds its
	 * quantity into the existing map in place, and otherwise the incoming map itself is appended.
	 */
	private void mesclar(List saidas, List saidasNota) {
		for (Object o1 : saidasNota) {
			HashMap h1 = (HashMap) o1;
			HashMap found = null;
			Date data1 = (Date) h1.get("DATA_MOVIMENTACAO");
			for (Object o2 : saidas) {
				HashMap h2 = (HashMap) o2;
				Date data2 = (Date) h2.get("DATA_MOVIMENTACAO");
				if (data1.equals(data2)) {
					found = h2;
					break;
				}
			}
			if (found != null) {
				Double d1 = (Double) h1.get("QUANTIDADE");
				Double d2 = (Double) found.get("QUANTIDADE");
				// soma na saida ja existente da mesma data
				found.put("QUANTIDADE", d1 + d2);
			} else {
				saidas.add(h1);
			}
		}
	}
	
	
}
