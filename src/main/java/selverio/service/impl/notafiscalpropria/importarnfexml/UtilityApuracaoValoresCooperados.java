package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemApuracaoValoresCooperados;
import selverio.model.vo.ItemTituloApuracCooperado;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.TipoCooperado;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;

/**
 * Builds one calculation item per person from cooperative member titles: receivables add to the
 * item's value and payables subtract.
 */
public class UtilityApuracaoValoresCooperados {
	public List apuracarValoresCooperadoPorPeriodo(Date periodoInicial,Date periodoFinal, Empresa empresa, TipoCooperado tipoCooperado, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
		List titulos = new ArrayList();	
		List apuracoes = new ArrayList();
		//busca os títulos do período dos cooperados do tipo informado;
		titulos = findTitulosCooperado(periodoInicial,periodoFinal,tipoCooperado);
		//preenche a lista de apuração com base no títulos do período apenas saldos no mês
		processarLancamentos(titulos,apuracoes);
		//processa os títulos dos em atraso
		processarLancamentosAtrasados(titulosAbertoMesesAnteriores(tipoCooperado, periodoInicial),apuracoes,opcoesFinanceiras);
		
		return apuracoes;
		
	}
	
	private List findTitulosCooperado(Date periodoInicial,Date periodoFinal, TipoCooperado tipoCooperado){
		// Only realized titles (provisao 1) due between the two dates, whose person is a member of
		// the given type, are selected.
		String hql = " select distinct titulo  from Titulo titulo "+
					 " where "+
					 " titulo.provisao = :realizado "+
					 " and "+
					 " titulo.dataVencimento between :dataInicial and :dataFinal "+
					 " and "+
					 " exists (from Cooperado cooperado "+
					 "           where "+
					 "           cooperado.cliente.pessoa.identificador = titulo.pessoa.identificador "+
					 "          and "+
					 "           cooperado.tipoCooperado = :tipoCooperado)";
		 
		
		return CoreBdUtil.getInstance().getSession()
		.createQuery(hql)
		.setLong("tipoCooperado",tipoCooperado.getIdentificador())
		.setParameter("realizado", (short) 1)
		.setDate("dataInicial", periodoInicial)
		.setDate("dataFinal", periodoFinal)
		.list();
		
	}
	
	

	/**
	 * Searches the list linearly for each title, so the cost grows with titles times people; each
	 * person must appear at most once in the list.
	 */
	private void processarLancamentos(List lancsCooperado,List apuracoes) throws ExceptionService{
		for(Object obj :lancsCooperado){
			boolean achou = false;
			Titulo titulo = (Titulo) obj;
			//verifica se já existe o cooperado em apuração
			for(Object apuracao : apuracoes){
				ItemApuracaoValoresCooperados itemApuracao = (ItemApuracaoValoresCooperados) apuracao;
				if(itemApuracao.getPessoa().getIdentificador().equals(titulo.getPessoa().getIdentificador())){
					achou = true;
					// se for uma despesa, subtrai do valor to cooperado
					if(titulo.getPagRec().equals((short) 1)){
						//busca valor do item de apuração
						Double valor = itemApuracao.getValor();
						//calcula valor a pagar na data.
						Double saldoTitulo = this.saldoTitulo(titulo);
						//realiza a subtração
						valor -= saldoTitulo;
						//atribui o novo valor ao item de apuração
						itemApuracao.setValor(valor);
						//cria um novo itemTituloApuração
						ItemTituloApuracCooperado itemTitulo = new ItemTituloApuracCooperado(titulo, saldoTitulo);
						//seta item de apuração e add 
						itemTitulo.setItemApuracaoCooperado(itemApuracao);
						itemApuracao.getTitulos().add(itemTitulo);
					}else{// é uma receita, soma para o cooperado
						//busca valor do item de apuração
						Double valor = itemApuracao.getValor();
						//calcula valor a pagar na data.
						Double saldoTitulo = this.saldoTitulo(titulo);
						//realiza a soma
						valor += saldoTitulo;
						//atribui o novo valor ao item de apuração
						itemApuracao.setValor(valor);
						//cria um novo itemTituloApuração
						ItemTituloApuracCooperado itemTitulo = new ItemTituloApuracCooperado(titulo, saldoTitulo);
						//seta item de apuração e add 
						itemTitulo.setItemApuracaoCooperado(itemApuracao);
						itemApuracao.getTitulos().add(itemTitulo);
					}
				}
			}
			//senão achou o cooperado cria outro na lista de apuração
			if(!achou){
				ItemApuracaoValoresCooperados item = new ItemApuracaoValoresCooperados();
				item.setPessoa(titulo.getPessoa());
				// A new item's getValor must return a non-null starting value, or unboxing for the
				// subtraction or addition throws.
				Double saldoTitulo = this.saldoTitulo(titulo);
				//se for pagar subtrai
				if(titulo.getPagRec().equals((short) 1)){
					Double valor = item.getValor();
					valor -= saldoTitulo;
					item.setValor(valor);
				}else{
					// senao soma para o cooperado
					Double valor = item.getValor();
					valor += saldoTitulo;
					item.setValor(valor);
				}
				//cria um titulo apuracao cooperado
				ItemTituloApuracCooperado itemTitulo = new ItemTituloApuracCooperado(titulo, saldoTitulo);
				//seta item de apuração e add 
				itemTitulo.setItemApuracaoCooperado(item);
				item.getTitulos().add(itemTitulo);
				//add item de apuração na lista de apuração
				apuracoes.add(item);
				
			}//fim se não achou
		}
		
	}
	
	/**
	 * Asks the title service for the title's open balance; that balance, not the face value, is
	 * what enters the totals.
	 */
	private Double saldoTitulo(Titulo titulo) throws ExceptionService{
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("titulo", titulo);
		return (Double) CoreServiceFactory.getServiceTitulo().execute(r, "getSaldoTitulo");
	}
	
	private List titulosAbertoMesesAnteriores(TipoCooperado tipoCooperado, Date periodoInicial){

		// Earlier due titles count only while their value exceeds the sum of their write-offs, so
		// fully paid titles are left out.
		String hql = " select distinct titulo  from Titulo titulo "+
			 " where "+
			 " titulo.dataVencimento < :dataInicial "+
			 "  and titulo.provisao = :realizado "+
			 " and "+
			 " exists (from Cooperado cooperado "+
			 "          where "+
			 "          cooperado.cliente.pessoa.identificador = titulo.pessoa.identificador "+
			 "        and "+
			 "          cooperado.tipoCooperado.identificador = :tipoCooperado) "+
			 " and "+
			 " titulo.valor > (select coalesce((sum(b.valor)),0) from BaixaTitulo  b where b.titulo =titulo) ";

		return CoreBdUtil.getInstance().getSession()
		.createQuery(hql)
		.setDate("dataInicial", periodoInicial)
		.setParameter("realizado", (short) 1)
		.setLong("tipoCooperado",tipoCooperado.getIdentificador())
		.list();
	}

	
	private void processarLancamentosAtrasados(List lancsCooperado,List apuracoes,OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService{
		for(Object obj :lancsCooperado){
			boolean achou = false;
			Titulo titulo = (Titulo) obj;
			//verifica se já existe o cooperado em apuração
			for(Object apuracao : apuracoes){
				ItemApuracaoValoresCooperados itemApuracao = (ItemApuracaoValoresCooperados) apuracao;
				if(itemApuracao.getPessoa().getIdentificador().equals(titulo.getPessoa().getIdentificador())){
					achou = true;
					// se for uma despesa, subtrai do valor to cooperado
					if(titulo.getPagRec().equals((short) 1)){
						//busca valor do item de apuração
						Double valor = itemApuracao.getValor();
						//calcula valor a pagar na data.
						Double saldoTitulo = this.saldoTitulo(titulo);
						//realiza a subtração
						valor -= saldoTitulo;
						//atribui o novo valor ao item de apuração
						itemApuracao.setValor(valor);
						//cria um valor de multa embutida no título
						Double valorMulta = (saldoTitulo * opcoesFinanceiras.getPercMulta())/100.0;
						titulo.setValorMultaEmbutida(valorMulta);
						//cria um novo itemTituloApuração
						ItemTituloApuracCooperado itemTitulo = new ItemTituloApuracCooperado(titulo, saldoTitulo);
						//seta item de apuração e add 
						itemTitulo.setItemApuracaoCooperado(itemApuracao);
						itemApuracao.getTitulos().add(itemTitulo);
					}else{// é uma receita, soma para o cooperado
						//busca valor do item de apuração
						Double valor = itemApuracao.getValor();
						//calcula valor a pagar na data.
						Double saldoTitulo = this.saldoTitulo(titulo);
						//realiza a soma
						valor += saldoTitulo;
						//atribui o novo valor ao item de apuração
						itemApuracao.setValor(valor);
						//cria um novo itemTituloApuração
						ItemTituloApuracCooperado itemTitulo = new ItemTituloApuracCooperado(titulo, saldoTitulo);
						//seta item de apuração e add 
						itemTitulo.setItemApuracaoCooperado(itemApuracao);
						itemApuracao.getTitulos().add(itemTitulo);
					}
				}
			}
			//senão achou o cooperado cria outro na lista de apuração
			if(!achou){
				// A person found only through overdue titles gets a new item, and payables get the
				// same embedded penalty as on the other path.
				ItemApuracaoValoresCooperados item = new ItemApuracaoValoresCooperados();
				item.setPessoa(titulo.getPessoa());
				Double saldoTitulo = this.saldoTitulo(titulo);
				//se for pagar subtrai
				if(titulo.getPagRec().equals((short) 1)){
					Double valor = item.getValor();
					valor -= saldoTitulo;
					item.setValor(valor);
					//cria um valor de multa embutida no título
					Double valorMulta = (saldoTitulo * opcoesFinanceiras.getPercMulta())/100.0;
					titulo.setValorMultaEmbutida(valorMulta);
				}else{
					// senao soma para o cooperado
					Double valor = item.getValor();
					valor += saldoTitulo;
					item.setValor(valor);
				}
				//cria um titulo apuracao cooperado
				ItemTituloApuracCooperado itemTitulo = new ItemTituloApuracCooperado(titulo, saldoTitulo);
				//seta item de apuração e add 
				itemTitulo.setItemApuracaoCooperado(item);
				item.getTitulos().add(itemTitulo);
				//add item de apuração na lista de apuração
				apuracoes.add(item);
				
			}//fim se não achou
		}
		
	}
}
